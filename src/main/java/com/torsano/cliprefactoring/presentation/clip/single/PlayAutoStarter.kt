/*
 * When autoPlay is set, starts the player, resets the animation state to NONE and then notifies
 * onPlay; with autoPlay false, run changes nothing.
 */
package com.torsano.cliprefactoring.presentation.clip.single

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import com.torsano.cliprefactoring.presentation.clip.utils.ClipAnimationState

class PlayAutoStarter(
    private val autoPlay: Boolean,
    private val player: ExoPlayer,
    private val onPlay: () -> Unit,
    private val playbackState: MutableState<ClipAnimationState?>
) {

    suspend fun run() {
        if (autoPlay) {
            player.play()
            playbackState.value = ClipAnimationState.NONE
            onPlay.invoke()
        }
    }
}
