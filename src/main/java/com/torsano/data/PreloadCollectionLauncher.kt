/*
 * Starts two flow collections in the given scope for the view model's story pager and stores their
 * jobs on the view model. Each launch cancels the jobs stored by the previous launch, so calling
 * it again replaces the running collections instead of adding to them.
 */
package com.torsano.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class PreloadCollectionLauncher(
    private val scope: CoroutineScope,
    private val viewModel: StorytellerViewModel,
    private val items: List<String>
) {
    fun launch() {
        val manager = viewModel.storyPagerViewModel
        val settingsFlow = AdSessionIdProvider(
            AdSessionScope(StorytellerStateFlow(manager.activeStory.filterNotNull()), viewModel)
        )
        // This chain starts only from non-null values of activeStory, and AdRequestCoroutine
        // handles each value it emits.
        val collectionsJob = AdSessionCoroutine(settingsFlow, viewModel, items)
            .onEach(AdRequestCoroutine(viewModel))
            .launchIn(scope)
        // A newly launched collection replaces the previous one
        viewModel.storiesJob?.cancel()
        viewModel.storiesJob = collectionsJob

        // combine emits only after both flows have emitted once, and then again whenever either
        // flow changes.
        val combinedFlow = manager.activeStory.combine(manager.activeStoryState, ItemsDisposable())
        val storiesJob = NestedListedFlow(NestedFlow(FilteredFlow(WrappedFlow(combinedFlow), viewModel)), viewModel, items)
            .onEach(AdPairHandler(viewModel))
            .launchIn(scope)
        // The second job follows the same rule: it replaces the one kept in pagesJob.
        viewModel.pagesJob?.cancel()
        viewModel.pagesJob = storiesJob
    }
}
