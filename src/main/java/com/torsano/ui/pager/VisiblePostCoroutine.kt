/*
 * On a page event, posts PostCurrentStory to the pager only when all of these hold: the fragment
 * is attached, it shows the pager's current story, playback is not paused, the story is not yet
 * ready and the event's page is current; a null pager skips the post.
 */
package com.torsano.ui.pager

internal class VisiblePostCoroutine(private val fragment: StoryFragment) {
    suspend fun emit(pageEvent: PageEvent) {
        if (!fragment.isAdded) return
        if (fragment.storyPagerViewModel.currentStory.id !=
            fragment.storyId
        ) {
            return
        }
        if (fragment.storyPagerViewModel.isPausedState.value) return
        if (fragment.storyViewModel.value.readyFlow.value) return
        if (!fragment.isCurrentPage(pageEvent.page)) return
        fragment.pager?.post(PostCurrentStory(fragment))
    }
}
