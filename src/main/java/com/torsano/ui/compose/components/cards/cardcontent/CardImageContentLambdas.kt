package com.torsano.ui.compose.components.cards.cardcontent

import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageContent
import coil.compose.SubcomposeAsyncImageScope
import com.torsano.ui.compose.components.cards.CardLoadingBackground

/**
 * Slot content for SubcomposeAsyncImage: the card loading background while
 * loading or on error, and the image content on success.
 */
internal object CardImageContentLambdas {

	val loading: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit =
		{ CardLoadingBackground() }

	val success: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Success) -> Unit =
		{ SubcomposeAsyncImageContent() }

	/**
	 * An error shows the same background as loading, so a failed image looks the same as one still
	 * loading.
	 */
	val error: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit =
		{ CardLoadingBackground() }
}
