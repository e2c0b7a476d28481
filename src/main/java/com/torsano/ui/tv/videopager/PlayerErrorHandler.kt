/*
 * Maps a player error to a playback state after first cancelling the player job held in jobState.
 * Connection, timeout and generic errors all end in FailedState. A playback error shows the error
 * page and restarts playback of the same clip URL through the controller.
 */
package com.torsano.ui.tv.videopager

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import com.torsano.ui.customviews.ConnectionError
import com.torsano.ui.customviews.GenericErrorState
import com.torsano.ui.customviews.PlaybackError
import com.torsano.ui.customviews.PlayerError
import com.torsano.ui.customviews.TimeoutError
import com.torsano.ui.player.ClipPlaybackJob
import com.torsano.ui.player.PlayerController
import com.torsano.ui.player.PlayerControllerImpl
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PlayerErrorHandler(
    private val stateHolder: TvPlayerStateHolder,
    private val playerController: PlayerController,
    private val player: ExoPlayer,
    private val clip: ClipModel,
    private val jobState: MutableState<Job?>
) : (PlayerError) -> Unit {
    override fun invoke(error: PlayerError) {
        // Cancellation happens before any branch, so every error kind stops the current job.
        jobState.value?.cancel()
        when (error) {
            ConnectionError, TimeoutError -> {
                stateHolder.playbackState.value = FailedState
            }

            is PlaybackError -> {
                stateHolder.playbackState.value = ErrorPageState
                val originalPlayerController = playerController as PlayerControllerImpl
                // The controller is the coroutine scope here; the new job runs ClipPlaybackJob
                // with this clip's URL.
                val newPlaybackJob = originalPlayerController.launch {
                    ClipPlaybackJob(
                        playerController = originalPlayerController,
                        player = player,
                        clipUrl = clip.url
                    )
                }
                // The old job is cancelled only after the new one has been launched, and the new
                // one then becomes the controller's current playbackJob.
                originalPlayerController.playbackJob?.cancel()
                originalPlayerController.playbackJob = newPlaybackJob
            }

            GenericErrorState -> {
                stateHolder.playbackState.value = FailedState
            }
        }
    }
}
