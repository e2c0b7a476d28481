package com.torsano.ui.search

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Data class representing the active search filter state on a search screen
 *
 * This class holds user-selected filter options such as sort order, search order, content type,
 * and date posted.
 */
@Parcelize
data class SearchFilter(
    val sortOrder: SortOrder = SortOrder.RELEVANCE,
    val contentType: ContentType = ContentType.All,
    val datePosted: DatePostedFilter = DatePostedFilter.ALL,
    val searchOrder: SortDirection = SortDirection.DESCENDING,
) : Parcelable
