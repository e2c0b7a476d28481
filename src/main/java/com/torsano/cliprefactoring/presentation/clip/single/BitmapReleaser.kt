/*
 * Recycles the view model's cached bitmap, if any, then drops the reference to it.
 */
package com.torsano.cliprefactoring.presentation.clip.single

class BitmapReleaser(
    private val viewModel: ClipViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.cachedBitmap?.recycle()
        viewModel.cachedBitmap = null
    }
}
