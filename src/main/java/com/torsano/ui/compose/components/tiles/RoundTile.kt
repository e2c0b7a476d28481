package com.torsano.ui.compose.components.tiles

import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageContent
import coil.compose.SubcomposeAsyncImageScope

/**
 * Success slot that draws the loaded image itself; one top-level instance shared by every call.
 */
private val roundTileSuccessContent: @Composable SubcomposeAsyncImageScope.(
    AsyncImagePainter.State.Success
) -> Unit = {
    this.SubcomposeAsyncImageContent()
}
