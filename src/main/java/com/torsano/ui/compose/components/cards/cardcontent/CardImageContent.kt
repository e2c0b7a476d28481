/*
 * Shows a card's image, cropped to fill its bounds and loaded from a URL through Coil, and reports
 * a single view once the image is on screen. A null or blank URL, and a failed load, show the
 * loading background instead. In inspection mode a bundled drawable is drawn and no load or view
 * reporting happens. View reporting joins two inputs: the caller's visibility flag and a ready
 * flag that the load's success callback sets.
 */
package com.torsano.ui.compose.components.cards.cardcontent

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import coil.request.ImageRequest
import com.torsano.R
import com.torsano.ui.compose.components.cards.CardLoadingBackground

@Composable
fun CardImageContent(
    imageUrl: String?,
    isVisible: Boolean,
    modifier: Modifier = Modifier,
    onViewed: () -> Unit
) {
    val context = LocalContext.current

    // Null, empty or whitespace-only URLs never start a load, so onViewed is never called for
    // them.
    if (!imageUrl.isNullOrBlank()) {
        val isInspection = LocalInspectionMode.current

        if (isInspection) {
            Image(
                painter = painterResource(R.drawable.card_preview_image),
                contentDescription = "Content image",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        } else {
            // Keyed on the URL, so recomposition reuses the same request instead of restarting the
            // load.
            val request = imageUrl.let {
                remember(it) {
                    ImageRequest.Builder(context)
                        .data(it)
                        .build()
                }
            }

            // Both flags are keyed on the URL, so a new URL resets them and onViewed can fire
            // again for the new image.
            val isImageReady = remember(imageUrl) { mutableStateOf(false) }
            val isViewed = remember(imageUrl) { mutableStateOf(false) }

            // Report the view once, after the image has loaded while the card is visible
            LaunchedEffect(isVisible, isImageReady.value) {
                // The effect reruns whenever visibility or readiness changes, and isViewed stops a
                // second call when the card becomes visible again.
                if (isVisible && isImageReady.value && !isViewed.value) {
                    onViewed()
                    isViewed.value = true
                }
            }

            // An error never sets isImageReady, so a failed image is never reported as viewed.
            SubcomposeAsyncImage(
                model = request,
                contentDescription = "Card image",
                modifier = modifier.fillMaxSize(),
                loading = { CardLoadingBackground(Modifier.fillMaxSize()) },
                success = { SubcomposeAsyncImageContent() },
                error = { CardLoadingBackground(Modifier.fillMaxSize()) },
                onSuccess = { isImageReady.value = true },
                contentScale = ContentScale.Crop
            )
        }
    } else {
        CardLoadingBackground(modifier.fillMaxSize())
    }
}
