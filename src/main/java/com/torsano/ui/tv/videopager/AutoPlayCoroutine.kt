/*
 * Decides, when invoked, whether a clip page starts playback, using values captured at
 * construction. The play branch restarts the player job with the scope and both state objects,
 * then has the controller play the clip's URL with its live flag. The holder's playbackState is
 * read to choose the branch and is written on the idle branch.
 */
package com.torsano.ui.tv.videopager

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import com.torsano.ui.player.PlayerController
import com.torsano.ui.player.PlayerControllerImpl
import kotlinx.coroutines.CoroutineScope

internal class AutoPlayCoroutine(
    val autoPlay: Boolean,
    val state: TvPlayerStateHolder,
    val playerController: PlayerController,
    val exoPlayer: ExoPlayer,
    val clip: ClipModel,
    val scope: CoroutineScope,
    val playbackState: MutableState<PageUiState>,
) {
    // Starts playback when auto-play is on or the last attempt failed; otherwise the page goes back to idle.
    operator fun invoke() {
        if (autoPlay || state.playbackState.value == FailedState) {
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
        } else {
            // Only the holder's state is reset here; the separate playbackState passed to the
            // constructor is left as it was.
            state.playbackState.value = IdlePageState
        }
    }
}
