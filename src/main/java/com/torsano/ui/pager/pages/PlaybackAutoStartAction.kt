/*
 * Starts a page's playback by launching ResetAndLoadCoroutine in the view model's scope, then
 * loading the media from position zero if the page is visible, or re-preparing the player if a
 * restart is pending.
 */
package com.torsano.ui.pager.pages

import androidx.lifecycle.viewModelScope
import com.torsano.ui.customviews.ActionEvent
import kotlinx.coroutines.launch

class PlaybackAutoStartAction(private val viewModel: PageViewModel2) {
    suspend operator fun invoke(resume: Boolean) {
        // launch returns at once, so the visibility checks below run without waiting for that
        // coroutine.
        viewModel.viewModelScope.launch {
            ResetAndLoadCoroutine(viewModel).invoke(this)
        }

        if (viewModel.pageVisible.value) {
            val currentTime = System.currentTimeMillis()
            val timeSinceDismissed = currentTime - viewModel.elapsedTimeHolderProvider.value.get().elapsedMillis

            // Only load the media once more than 400ms have passed since the recorded time
            if (timeSinceDismissed > 400) {
                viewModel.player.loadMedia(viewModel.mediaId, 0, viewModel.page.isAd, autoStartPlaybackEventName = ActionEvent.AUTO_START)
            }
        } else if (viewModel.shouldRestart.value) {
            viewModel.player.prepare(null, autoStartPlaybackEventName = ActionEvent.AUTO_START)
        }
    }
}
