/*
 * Reloads the clip on demand: first it restarts the player job with the coroutine scope, the
 * playbackState and the holder. Then it asks the controller to play the clip's URL, passing
 * whether the clip is live.
 */
package com.torsano.ui.tv.videopager

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import com.torsano.ui.player.PlayerController
import com.torsano.ui.player.PlayerControllerImpl
import kotlinx.coroutines.CoroutineScope

internal class RefreshAction(
    val playerController: PlayerController,
    val exoPlayer: ExoPlayer,
    val clip: ClipModel,
    val scope: CoroutineScope,
    val playbackState: MutableState<PageUiState>,
    val state: TvPlayerStateHolder,
) : () -> Unit {
    override fun invoke() {
        // Each call repeats both steps in this order; AutoPlayCoroutine and RetryPlaybackAction
        // use the same sequence.
        restartPlayerJob(
            scope = scope,
            playbackState = playbackState,
            state = state,
        )
        (playerController as PlayerControllerImpl).play(
            exoPlayer = exoPlayer,
            url = clip.url,
            clipIsLive = clip.isLive,
        )
    }
}
