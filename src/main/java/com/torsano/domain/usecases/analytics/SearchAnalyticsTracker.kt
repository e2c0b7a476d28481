package com.torsano.domain.usecases.analytics

import com.torsano.domain.entities.SearchFrom
import com.torsano.domain.entities.StorytellerUserActivity
import com.torsano.ui.search.SearchFilter
import com.torsano.ui.search.SearchScreenParams
import com.torsano.ui.search.StoryParcel

/**
 * Analytics of one search screen: where it was opened from, the story or clip it was opened over
 * (when opened from a player) and the app's analytics context, shared by the screen's events.
 */
internal class SearchAnalyticsTracker(
    val userActivityTracker: UserActivityTracker,
    val analyticsContext: Map<String, String>,
) {
    var searchFrom: SearchFrom = SearchFrom.INSTANCE_METHOD
    var storyParcel: StoryParcel? = null
    var clipParcel: SearchScreenParams? = null

    /**
     * Reports the search the user made when the screen closes: its term, sort and date filter. Text
     * never submitted is not reported, nor a search whose screen is already being dismissed.
     */
    fun track(
        isUserSearching: Boolean,
        dismissPending: Boolean,
        searchQuery: String,
        filters: SearchFilter,
    ) {
        if (!isUserSearching || dismissPending || searchQuery.isBlank()) {
            return
        }
        userActivityTracker.record(
            StorytellerUserActivity.EventType.PERFORMED_SEARCH,
            StorytellerUserActivity(
                searchFrom = searchFrom.serializedValue,
                searchTerm = searchQuery,
                searchSort = filters.sortOrder.serializedValue,
                searchFilter = filters.datePosted.value,
                metadata = analyticsContext.ifEmpty { null },
            ),
        )
    }
}
