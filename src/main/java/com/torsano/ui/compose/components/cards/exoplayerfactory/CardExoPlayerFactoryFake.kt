package com.torsano.ui.compose.components.cards.exoplayerfactory

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer

/**
 * For previews: a player that is never given media, so nothing is loaded or played.
 */
internal class CardExoPlayerFactoryFake : CardExoPlayerFactory() {

    override fun create(context: Context): ExoPlayer = ExoPlayer.Builder(context).build()
}
