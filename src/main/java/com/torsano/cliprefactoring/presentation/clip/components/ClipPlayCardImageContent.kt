/*
 * Renders a Coil subcompose image's loaded content by drawing SubcomposeAsyncImageContent in the
 * given scope, for use where a success-state content slot is expected.
 */
package com.torsano.cliprefactoring.presentation.clip.components

import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageContent
import coil.compose.SubcomposeAsyncImageScope

object ClipPlayCardImageContent {
    @Composable
    operator fun invoke(
        scope: SubcomposeAsyncImageScope,
        success: AsyncImagePainter.State.Success,
    ) {
        scope.SubcomposeAsyncImageContent()
    }
}
