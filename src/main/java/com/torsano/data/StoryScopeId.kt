package com.torsano.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Scope key of a story player opened on one story; [id] is that story's id.
 */
@Parcelize
data class StoryScopeId(val id: String?) : SearchInputHolder(), Parcelable
