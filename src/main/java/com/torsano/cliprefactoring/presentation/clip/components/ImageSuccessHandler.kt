/*
 * Adapts a no-argument callback to the shape of a Coil success-state listener, ignoring the state
 * it receives.
 */
package com.torsano.cliprefactoring.presentation.clip.components

import coil.compose.AsyncImagePainter

class ImageSuccessHandler(
    private val onSuccess: () -> Unit,
) : (AsyncImagePainter.State.Success) -> Unit {
    override fun invoke(successState: AsyncImagePainter.State.Success) {
        onSuccess()
    }
}
