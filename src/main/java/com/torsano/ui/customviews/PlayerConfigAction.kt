package com.torsano.ui.customviews

import androidx.media3.exoplayer.ExoPlayer

/**
 * Set-up for a rebuilt player: it is attached to the owner's current view and keeps the repeat
 * mode and play-when-ready of the player it replaces.
 */
internal class PlayerConfigAction(
    private val owner: StorytellerPlayerView,
    private val repeatMode: Int,
    private val playWhenReady: Boolean,
) : (ExoPlayer) -> Unit {
    override fun invoke(player: ExoPlayer) {
        owner.playerView.get()?.player = player
        player.repeatMode = repeatMode
        player.playWhenReady = playWhenReady
    }
}
