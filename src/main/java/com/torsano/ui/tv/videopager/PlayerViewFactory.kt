/*
 * Supplies the PlayerView given at construction on every call, whatever context is passed.
 */
package com.torsano.ui.tv.videopager

import android.content.Context
import androidx.media3.ui.PlayerView

internal class PlayerViewFactory(val playerView: PlayerView) : Function1<Context, PlayerView> {
    override fun invoke(context: Context): PlayerView {
        return playerView
    }
}
