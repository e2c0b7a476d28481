package com.torsano.ui.compose.search

import com.torsano.ui.search.SearchState

/**
 * What the search screen shows, read from the search view model's flows on each composition.
 */
internal data class SearchUiState(
    val isSearching: Boolean,
    val isSearchingClips: Boolean,
    val isSearchingStories: Boolean,
    val hasNoResults: Boolean,
    val hasError: Boolean,
    val isFilterApplied: Boolean,
    val categories: List<String>,
    val currentSearchTerm: String,
    val isLoadingMoreResults: Boolean,
    val hasResults: Boolean,
    val isRefreshing: Boolean,
    val isEmpty: Boolean,
    val isError: Boolean,
    val isOffline: Boolean,
    val showFilters: Boolean,
    val input: SearchState?,
    val shouldShowBorderLine: Boolean,
    val shouldHideFooter: Boolean,
    val shouldShowBiscuitWithNoRecents: Boolean,
)
