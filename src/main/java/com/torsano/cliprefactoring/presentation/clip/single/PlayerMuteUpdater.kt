/*
 * Applies the mute flag to the ExoPlayer by setting its volume to 0 when muted and to 1 otherwise.
 */
package com.torsano.cliprefactoring.presentation.clip.single

import androidx.media3.exoplayer.ExoPlayer

class PlayerMuteUpdater(
    private val player: ExoPlayer,
    private val isMuted: Boolean
) {
    fun update() {
        player.volume = if (isMuted) 0f else 1f
    }
}
