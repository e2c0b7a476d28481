package com.torsano.ui.search

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What a search is for: the query text and the filters applied to it. [isCategoryDetails] marks the
 * input of a followable category's details screen, which shows the category's content as a search.
 */
@Parcelize
data class SearchInput(
    val searchQuery: String,
    val filterSettings: SearchFilter = SearchFilter(),
    val isCategoryDetails: Boolean = false,
) : Parcelable {

    companion object {
        /**
         * No query and the default filters: search opens without results.
         */
        val EMPTY: SearchInput = SearchInput("")
    }
}
