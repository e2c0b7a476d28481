/*
 * Disposable-effect body that gives a page's state holder its play, pause and refresh actions.
 * Play and pause share the player and holder. Refresh also gets the controller, clip, coroutine
 * scope and the separate playbackState, so it can restart the job and reload the clip. The
 * returned result keeps only the holder and is disposed when the effect leaves or restarts.
 */
package com.torsano.ui.tv.videopager

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import com.torsano.ui.player.PlayerController
import kotlinx.coroutines.CoroutineScope

internal class PlayerControlsEffect(
    val state: TvPlayerStateHolder,
    val exoPlayer: ExoPlayer,
    val playerController: PlayerController,
    val clip: ClipModel,
    val scope: CoroutineScope,
    val playbackState: MutableState<PageUiState>,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // Controls are rebuilt on each effect run, so they bind the current player and clip;
        // inside invoke, this.scope is the class's CoroutineScope, because the scope parameter is
        // the DisposableEffectScope.
        state.controls = TvPlayerControls(
            play = PlayAction(exoPlayer, state),
            pause = PauseAction(exoPlayer, state),
            refresh = RefreshAction(
                playerController = playerController,
                exoPlayer = exoPlayer,
                clip = clip,
                scope = this.scope,
                playbackState = playbackState,
                state = state,
            ),
        )
        return PlayerControlsResult(
            state = state,
        )
    }
}
