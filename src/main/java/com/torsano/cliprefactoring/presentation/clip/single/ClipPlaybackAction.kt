/*
 * Loads a clip into the player as a plain callback. It first starts a job through launchJob with
 * the given scope and two state holders, then passes the clip's url and live flag to the
 * controller's loadMedia.
 */
package com.torsano.cliprefactoring.presentation.clip.single

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import com.torsano.ui.player.PlayerController
import com.torsano.ui.player.PlayerControllerImpl
import kotlinx.coroutines.CoroutineScope

internal class ClipPlaybackAction(
    private val playerAction: PlayerController,
    private val player: ExoPlayer,
    private val clip: ClipModel,
    private val scope: CoroutineScope,
    private val playerState: MutableState<Boolean>,
    private val visibilityState: MutableState<Boolean>,
) : () -> Unit {
    /**
     * launchJob runs before loadMedia. The cast requires the injected controller to be a
     * PlayerControllerImpl; any other implementation throws ClassCastException here.
     */
    override fun invoke() {
        launchJob(
            coroutineScope = scope,
            playerState = playerState,
            visibilityState = visibilityState,
        )
        (playerAction as PlayerControllerImpl).loadMedia(
            player,
            clip.url,
            clip.isLive,
        )
    }
}
