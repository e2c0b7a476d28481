/*
 * Recycles the previously cached bitmap, then caches the new frame and its playback position on
 * the view model.
 */
package com.torsano.cliprefactoring.presentation.clip.single

import android.graphics.Bitmap

class FrameUpdater(
    private val viewModel: ClipViewModel
) : (Bitmap?, Long) -> Unit {

    override fun invoke(bitmap: Bitmap?, position: Long) {
        viewModel.cachedBitmap?.recycle()
        viewModel.cachedBitmap = bitmap
        viewModel.playbackPosition = position
    }
}
