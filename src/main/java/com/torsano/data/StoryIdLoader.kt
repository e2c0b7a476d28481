package com.torsano.data

import kotlinx.coroutines.withContext

/**
 * Looks up the id of the active story and runs the ad loader for it on the data model's dispatcher.
 */
internal class StoryIdLoader(
    private val dataModel: StoriesViewModel,
    private val categories: List<String>,
) {
    suspend operator fun invoke(adState: AdLoadState) {
        val story = dataModel.storyPagerViewModel.activeStory.value
        // With no active story the loader gets an empty id.
        val storyId = story?.id ?: ""
        val loader =
            StoryAdLoader(adState, dataModel, storyId, categories)
        // The caller suspends until loading finishes on the data model's dispatcher.
        withContext(dataModel.dispatcher) {
            ContextBlock(dataModel, loader).invoke()
        }
    }
}
