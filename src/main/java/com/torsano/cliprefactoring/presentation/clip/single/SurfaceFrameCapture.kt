/*
 * Captures the current video frame and playback position only while the hosting activity is
 * recreating for a configuration change.
 */
package com.torsano.cliprefactoring.presentation.clip.single

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.view.TextureView
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

class SurfaceFrameCapture(
    private val context: Context,
    private val playerView: PlayerView,
    private val onFrame: (Bitmap?, Long) -> Unit,
    private val player: ExoPlayer
) : () -> Unit {

    override fun invoke() {
        val activity = context as? Activity

        // A context that is not an Activity gives null here, so nothing is captured.
        if (activity?.isChangingConfigurations == true) {
            var bitmap: Bitmap? = null
            try {
                // Only a TextureView surface yields a bitmap; otherwise, or on any exception, null
                // is passed along with the position.
                bitmap = (playerView.videoSurfaceView as? TextureView)?.bitmap
            } catch (_: Exception) {
            }
            onFrame.invoke(bitmap, player.currentPosition)
        }
    }
}
