/*
 * Waits 600 ms, then asks the image preloader to preload every page of the story held at that
 * moment.
 */
package com.torsano.ui.pager

import kotlinx.coroutines.delay

suspend fun prefetchStoryPagesAction(storyPageViewModel: StoryPageViewModel) {
    delay(600)
        val loadingManager = storyPageViewModel.loadingManager
        val story = storyPageViewModel.storyState.story
        story.pages.forEach {
                loadingManager.imagePreloader.preloadPage(it, storyPageViewModel)
        }
}
