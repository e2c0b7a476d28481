/*
 * Adapts a plain callback to Coil's error listener, calling it on each error and ignoring the
 * state.
 */
package com.torsano.cliprefactoring.presentation.clip.components

import coil.compose.AsyncImagePainter

internal class ImageErrorHandler(private val onError: () -> Unit) :
    (AsyncImagePainter.State.Error) -> Unit {
    override fun invoke(state: AsyncImagePainter.State.Error) {
        onError()
    }
}
