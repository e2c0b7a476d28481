/*
 * Hands back the single PlayerView given at construction, so every call returns that same
 * instance.
 */
package com.torsano.cliprefactoring.presentation.clip.single

import android.content.Context

import androidx.media3.ui.PlayerView

class PlayerViewFactory(private val playerView: PlayerView) : (Context) -> PlayerView {
    override fun invoke(context: Context): PlayerView {
        return playerView
    }
}
