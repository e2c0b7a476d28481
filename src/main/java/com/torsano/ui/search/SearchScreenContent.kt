/*
 * Renders the search screen inside a ComposeView. It collects the fragment's view-model flows into
 * one SearchUiState and passes that to SearchScreen, together with the theme, the tap handler and
 * the data models. Every flow is collected as Compose state, so any emission recomposes invoke and
 * rebuilds the snapshot. The view model is fetched through SearchFragment.getViewModel at each use
 * instead of being held in a field.
 */
package com.torsano.ui.search

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.torsano.ui.compose.search.SearchScreen
import com.torsano.ui.compose.search.SearchUiState

internal class SearchScreenContent(
    private val composeView: ComposeView,
    private val fragment: SearchFragment,
) {
    /**
     * Composable entry point; each recomposition re-reads every state and builds a new
     * SearchUiState.
     */
    @Composable
    operator fun invoke() {
        // Disposal of the composition is tied to the destruction of the view tree's LifecycleOwner
        // rather than to detachment from the window.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
        )
        // Each initial value passed to collectAsState is what the UI shows until that flow first
        // emits.
        val currentSearchTerm = SearchFragment.getViewModel(fragment).currentSearchTerm.collectAsState(initial = "")
        // The theme is resolved for the current context on every recomposition.
        val searchComponentStrategy = fragment.resolveSearchComponent()
        val resolvedTheme = searchComponentStrategy.resolveTheme(fragment.requireContext())
        // PrimaryClipComparator wraps the fragment and is passed to SearchScreen as the tile tap
        // callback.
        val onTileTap = PrimaryClipComparator(fragment)
        val isSearching = SearchFragment.getViewModel(fragment).isSearching.collectAsState(initial = false)
        val isSearchingClips = SearchFragment.getViewModel(fragment).isSearchingClips.collectAsState(initial = false)
        val isSearchingStories =
            SearchFragment.getViewModel(fragment).isSearchingStories.collectAsState(initial = false)
        val hasNoResults = SearchFragment.getViewModel(fragment).hasNoResults.collectAsState(initial = false)
        val isFilterApplied = SearchFragment.getViewModel(fragment).isFilterApplied.collectAsState(initial = false)
        val categories = SearchFragment.getViewModel(fragment).categories.collectAsState(initial = emptyList())
        val isLoadingMoreResults =
            SearchFragment.getViewModel(fragment).isLoadingMoreResults.collectAsState(initial = false)
        val hasResults = SearchFragment.getViewModel(fragment).hasResults.collectAsState(initial = false)
        val isRefreshing = SearchFragment.getViewModel(fragment).isRefreshing.collectAsState(initial = false)
        val isEmpty = SearchFragment.getViewModel(fragment).isEmpty.collectAsState(initial = false)
        val isError = SearchFragment.getViewModel(fragment).isError.collectAsState(initial = false)
        val isOffline = SearchFragment.getViewModel(fragment).isOffline.collectAsState(initial = false)
        // collectAsState without an initial value needs a StateFlow, whose current value is used
        // at once.
        val inputState = fragment.loadingState.collectAsState()
        val hasError = SearchFragment.getViewModel(fragment).hasError.collectAsState(initial = false)
        val showFilters = SearchFragment.getViewModel(fragment).showFilters.collectAsState(initial = false)
        val shouldShowBorderLine =
            SearchFragment.getViewModel(fragment).shouldShowBorderLine.collectAsState(initial = false)
        val shouldHideFooter = SearchFragment.getViewModel(fragment).shouldHideFooter.collectAsState(initial = false)
        val shouldShowBiscuitWithNoRecents =
            SearchFragment.getViewModel(fragment).shouldShowBiscuitWithNoRecents.collectAsState(initial = false)
        // currentSearchTerm goes through toString, so the UI state always receives text whatever
        // type the term flow carries.
        val uiState =
            SearchUiState(
                isSearching = isSearching.value,
                isSearchingClips = isSearchingClips.value,
                isSearchingStories = isSearchingStories.value,
                hasNoResults = hasNoResults.value,
                hasError = hasError.value,
                isFilterApplied = isFilterApplied.value,
                categories = categories.value,
                currentSearchTerm = currentSearchTerm.value.toString(),
                isLoadingMoreResults = isLoadingMoreResults.value,
                hasResults = hasResults.value,
                isRefreshing = isRefreshing.value,
                isEmpty = isEmpty.value,
                isError = isError.value,
                isOffline = isOffline.value,
                showFilters = showFilters.value,
                input = inputState.value,
                shouldShowBorderLine = shouldShowBorderLine.value,
                shouldHideFooter = shouldHideFooter.value,
                shouldShowBiscuitWithNoRecents = shouldShowBiscuitWithNoRecents.value,
            )
        // storiesDataModel and clipsDataModel read the fragment's lazies, so the first composition
        // creates them.
        val viewModel = SearchFragment.getViewModel(fragment)
        SearchScreen(
            theme = resolvedTheme,
            onTileTap = onTileTap,
            uiState = uiState,
            viewModel = viewModel,
            navigator = fragment.navigator,
            storiesDataModel = fragment.searchFromLazy.value,
            eventListener = fragment.eventListener,
            clipsDataModel = fragment.resultsLazy.value,
        )
    }
}
