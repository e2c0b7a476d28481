/*
 * Adapts a no-argument callback to the shape of a Coil loading-state listener, ignoring the state
 * it receives.
 */
package com.torsano.cliprefactoring.presentation.clip.components

import coil.compose.AsyncImagePainter

class ImageLoadingHandler(
    private val onLoading: () -> Unit,
) : (AsyncImagePainter.State.Loading) -> Unit {
    override fun invoke(loadingState: AsyncImagePainter.State.Loading) {
        onLoading()
    }
}
