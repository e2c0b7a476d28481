package com.torsano.data

import android.os.Parcelable
import com.torsano.ui.search.SearchInput
import kotlinx.parcelize.Parcelize

/**
 * Scope key of a clips data source. A search screen's scope carries the [searchInput] it searches
 * for; two keys with the same input are the same scope.
 */
@Parcelize
data class ClipScopeId(
    @JvmField val searchInput: SearchInput?,
) : SearchInputHolder(), Parcelable
