/*
 * Combines the active story with its state and passes the result through story filtering,
 * story-to-page mapping and page filtering. Each result goes to StoryIdLoader, and each view model
 * keeps one running collection.
 */
package com.torsano.data

import com.torsano.domain.entities.StorytellerCategory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ContentFlowCollector(
    private val scope: CoroutineScope,
    private val viewModel: StorytellerViewModel,
    private val categories: List<StorytellerCategory>
) {
        fun collect() {

            // A state change passes only after 150 ms without a newer one. For example, three
            // changes within 100 ms reach combine as just the last.
            val storyFlow = viewModel.storyPagerViewModel.activeStory.combine(
                viewModel.storyPagerViewModel.activeStoryState
                    .debounce(150),
                StoryStateCombiner()
            )
            val job = FiltersPageFlowStep(
                MapsStoryToPageFlowStep(
                    FiltersStoryFlowStep(storyFlow, viewModel, categories),
                    viewModel
                ),
                viewModel,
                categories
            )
                .onEach(StoryIdLoader(viewModel, categories))
                .launchIn(scope)

            // Only one collection may be active at a time.
            viewModel.collectionJob?.cancel()
            // The previous job is cancelled only after the new one has been launched.
            viewModel.collectionJob = job
        }
    }
