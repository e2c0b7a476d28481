package com.torsano.ui.compose.components.cards.exoplayerfactory

import android.content.Context
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

/**
 * Builds the media3 player of a video card. Card videos loop, so the player repeats its item.
 */
internal open class CardExoPlayerFactory {

    open fun create(context: Context): ExoPlayer =
        ExoPlayer.Builder(context).build().apply {
            repeatMode = Player.REPEAT_MODE_ONE
        }
}
