/*
 * Replaces the adapter's story list and moves the pager, without animation, back to the view
 * model's current story. The work is posted to the pager so that it runs on the UI thread. The
 * page change callback is removed before it is registered again, so repeated updates do not add it
 * twice.
 */
package com.torsano.ui.pager

import com.torsano.domain.entities.stories.Story

/**
 * Updates the stories list in the adapter and moves the pager back to the current story.
 */
internal class StoriesUpdater(
    private val activity: StoryPagerActivity
) {
    companion object {
        fun updateStories(activity: StoryPagerActivity, allStories: List<Story>) {
            activity.pagerAdapter?.setPages(allStories)
            val storyPager = activity.binding.storytellerStoryPager
            val viewModel = activity.viewModel.value
            // The index is -1 when the current story is missing from the view model's list.
            val idx = viewModel.stories.value.indexOfFirst { it.id == viewModel.getCurrentStory().id }
            storyPager.setCurrentItem(idx, false)
            activity.binding.storytellerStoryPager.unregisterOnPageChangeCallback(activity.pageChangeCallbackLazy.value)
            activity.binding.storytellerStoryPager.registerOnPageChangeCallback(activity.pageChangeCallbackLazy.value)
        }
    }

    suspend fun run(flag: Boolean, allStories: List<Story>): Boolean {
        // Returns View.post's result: true when the update was queued, not when it has already
        // run.
        return activity.binding.storytellerStoryPager.post {
            updateStories(activity, allStories)
        }
    }
}
