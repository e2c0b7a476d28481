package com.torsano.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Scope key of a story player opened from a list of story categories; [categories] are that
 * list's categories.
 */
@Parcelize
data class PageScopeId(val categories: List<String>) : SearchInputHolder(), Parcelable
