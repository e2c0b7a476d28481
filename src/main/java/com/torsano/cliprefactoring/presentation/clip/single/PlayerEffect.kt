/*
 * When enabled, run calls onReady; if the playing state is also true, it then calls launchJob with
 * the scope and both flag states and prepares the player with the clip's url and live flag.
 */
package com.torsano.cliprefactoring.presentation.clip.single

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import com.torsano.ui.player.PlayerController
import com.torsano.ui.player.PlayerControllerImpl
import kotlinx.coroutines.CoroutineScope

class PlayerEffect(
    private val enabled: Boolean,
    private val onReady: () -> Unit,
    private val playerController: PlayerController,
    private val player: ExoPlayer,
    private val clip: ClipModel,
    private val playingState: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val firstState: MutableState<Boolean>,
    private val secondState: MutableState<Boolean>
) {

    suspend fun run() {
        if (enabled) {
            onReady.invoke()
        }

        // The cast requires a PlayerControllerImpl; another type throws after launchJob has
        // already been called.
        if (enabled && playingState.value) {
            launchJob(scope, firstState, secondState)
            (playerController as PlayerControllerImpl).prepare(player, clip.url, clip.isLive)
        }
    }
}
