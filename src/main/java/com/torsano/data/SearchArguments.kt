package com.torsano.data

import android.os.Parcelable
import com.torsano.ui.search.SearchInput
import kotlinx.parcelize.Parcelize

/**
 * What the search screen opens with: the input it starts from.
 */
@Parcelize
internal data class SearchArguments(
    val searchInput: SearchInput,
) : Parcelable
