/*
 * Draws a clip's placeholder image and reports when playback may start. With showImage set, it
 * draws a blue box in previews, draws the bitmap from Coil's memory cache on a hit, and otherwise
 * loads the URL asynchronously with loading, success and error handlers. cropToFill picks Crop
 * over Fit and drops the aspect-ratio modifier from the default modifier.
 */
package com.torsano.cliprefactoring.presentation.clip.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import coil.compose.LocalImageLoader
import coil.compose.SubcomposeAsyncImage
import coil.memory.MemoryCache
import coil.request.ImageRequest
import com.torsano.ui.common.conditional

@Composable
fun ClipPlayCard(
    placeholderUrl: String,
    showImage: Boolean,
    cropToFill: Boolean = false,
    modifier: Modifier = Modifier.fillMaxSize().conditional(
        condition = !cropToFill,
        modifier = SixteenNineAspectRatio
    ),

    playTrigger: () -> Unit = NoOpAction,
    startPlay: () -> Unit = NoOpCallback
) {
    val context = LocalContext.current
    val loader = LocalImageLoader.current
    // Cached bitmap for the URL, looked up again only when the URL changes
    val cached = remember(placeholderUrl) {
        // A null memory cache gives null, which sends the card down the async-load path. The exact
        // key is tried first. On a miss, the first key whose string equals the URL is used,
        // whatever its extras.
        loader.memoryCache?.let { mc ->
            mc.get(MemoryCache.Key(placeholderUrl))?.bitmap ?: mc.keys.firstOrNull { it.key == placeholderUrl }?.let { mc.get(it)?.bitmap }
        }
    }
    // Determine content scale based on crop strategy
    val contentScale = if (cropToFill) {
        ContentScale.Crop
    } else {
        ContentScale.Fit
    }
    // When showImage is false, nothing is drawn and neither callback fires.
    if (showImage) {
        if (LocalInspectionMode.current) {
            Box(modifier.background(Color.Blue // Placeholder color
            ))
        } else if (cached != null) {
            Image(
                bitmap = cached.asImageBitmap(),
                contentDescription = null,
                modifier = modifier,
                contentScale = contentScale
            )
            // Keyed on Unit, so playTrigger runs once when this branch enters composition, not on
            // recomposition or when a new lambda arrives; startPlay is never called on this path.
            LaunchedEffect(Unit) {
                playTrigger()
            }
        } else {
            // Loading goes to startPlay, while success and error are both handed playTrigger, so a
            // failed load still triggers it. The handlers are remembered per callback to keep the
            // same instances across recompositions.
            SubcomposeAsyncImage(
                model = ImageRequest
                    .Builder(context)
                    .data(placeholderUrl)
                    .crossfade(150)
                    .build(),
                contentDescription = null,
                modifier = modifier,
                success = { ClipPlayCardImageContent(this, it) },
                onLoading = remember(startPlay) { ImageLoadingHandler(startPlay) },
                onSuccess = remember(playTrigger) { ImageSuccessHandler(playTrigger) },
                onError = remember(playTrigger) { ImageErrorHandler(playTrigger) },
                contentScale = contentScale
            )
        }
    }
}
