/*
 * Reacts to the player's ended signal: on a true value it marks playback finished, reports the
 * clip and player to the caller, and stops the running player job.
 */
package com.torsano.ui.tv.videopager

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import kotlinx.coroutines.Job

class ClipFinishHandler(
    private val stateHolder: TvPlayerStateHolder,
    private val onFinished: (ClipModel, ExoPlayer) -> Unit,
    private val clip: ClipModel,
    private val player: ExoPlayer,
    private val jobState: MutableState<Job?>,
    private val endedState: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(ended: Boolean) {
        // A false value does nothing, so this only acts when playback actually ends.
        if (ended) {
            stateHolder.playbackState.value = FinishedState
            onFinished(clip, player)
            jobState.value?.cancel()

            // endedState only ever goes from false to true here and is never reset.
            if (!endedState.value) {
                endedState.value = true
            }
        }
    }
}
