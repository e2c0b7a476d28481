/*
 * Starts or stops the player job as the item's visibility changes, and only restarts it while
 * playback is enabled.
 */
package com.torsano.ui.tv.videopager

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class PlaybackVisibilityHandler(
    private val enabledState: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val jobState: MutableState<Job?>,
    private val stateHolder: TvPlayerStateHolder
) : (Boolean) -> Unit {
    override fun invoke(isVisible: Boolean) {
        // Visible but disabled falls through both branches, so the current job is left alone.
        if (isVisible && enabledState.value) {
            ClipPlayerItem.restartPlayerJob(nextScope = scope, nextJob = jobState, stateHolder)
        } else if (!isVisible) {
            // Hiding cancels the job but leaves it in jobState.
            jobState.value?.cancel()
        }
    }
}
