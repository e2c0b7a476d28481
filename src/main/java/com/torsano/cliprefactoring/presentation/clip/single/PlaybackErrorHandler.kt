/*
 * Reacts to a PlayerError by first calling cancelJobAndReset with the loading and buffering
 * states, then branching on the error type. A ConnectionError only sets readyState. A
 * PlaybackError sets errorState, launches a new ClipPlaybackJob for clip.url on the controller and
 * stores it as the controller's playbackJob.
 */
package com.torsano.cliprefactoring.presentation.clip.single

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import com.torsano.ui.customviews.ConnectionError
import com.torsano.ui.customviews.PlaybackError
import com.torsano.ui.customviews.PlayerError
import com.torsano.ui.player.ClipPlaybackJob
import com.torsano.ui.player.PlayerController
import com.torsano.ui.player.PlayerControllerImpl
import kotlinx.coroutines.launch

/** Handles player errors */
internal class PlaybackErrorHandler(
    private val player: PlayerController,
    private val exoPlayer: ExoPlayer,
    private val clip: ClipModel,
    private val loadingState: MutableState<Boolean>,
    private val bufferingState: MutableState<Boolean>,
    private val readyState: MutableState<Boolean>,
    private val errorState: MutableState<Boolean>
) : (PlayerError) -> Unit {
    override fun invoke(error: PlayerError) {
        cancelJobAndReset(loadingState, bufferingState)
        // Any other PlayerError subtype gets only the reset above.
        when (error) {
            is ConnectionError -> readyState.value = true
            is PlaybackError -> {
                errorState.value = true
                // This requires player to be a PlayerControllerImpl; any other implementation
                // makes the cast throw ClassCastException.
                val controller = player as PlayerControllerImpl
                val url = clip.url
                // Start the new playback job first, then cancel the one it replaces
                val job = controller.launch(block = ClipPlaybackJob(controller, exoPlayer, url))
                controller.playbackJob?.cancel()
                controller.playbackJob = job
            }
        }
    }
}
