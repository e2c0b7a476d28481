/*
 * Refreshes the pager playcard when the story or page changes, finishing the activity when either
 * is missing.
 */
package com.torsano.ui.pager

import androidx.lifecycle.lifecycleScope
import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.stories.Story
import kotlinx.coroutines.launch

internal class PlaycardRefresher(private val activity: StoryPagerActivity) {
    suspend fun refresh(story: Story?, page: Page?) {
        if (story == null || page == null) {
            activity.finishActivity()
            return
        }
        // Cancelling the previous job means at most one load started here runs at a time.
        activity.pendingJob?.cancel()
        // Cleared first, so the old image is not shown while the new one loads.
        activity.binding.storytellerStoryPagerPlaycard.setImageDrawable(null)
        // Launched in lifecycleScope, so it is tied to the activity's lifecycle rather than the
        // caller's scope.
        activity.pendingJob = activity.lifecycleScope.launch {
            PlaycardLoader(activity).load()
        }
    }
}
