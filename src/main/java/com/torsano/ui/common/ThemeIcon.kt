/*
 * Draws a theme drawable in Compose. The composable picks the painter from the drawable's variant
 * and passes the same modifier, description, scale and colour filter to either one.
 */
package com.torsano.ui.common

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import com.torsano.domain.entities.theme.builders.ThemeBuilder.StorytellerResource.StorytellerDrawable

/**
 * Draws a theme drawable: an app resource directly, a remote file through the image loader.
 */
@Composable
fun StorytellerDrawable.icon(
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    colorFilter: ColorFilter? = null,
    contentScale: ContentScale = ContentScale.Fit,
) {
    // A DrawableResource is painted at once through painterResource. A DrawableFile's url is
    // handed to Coil's AsyncImage, so that image appears only once it has loaded.
    when (this) {
        is StorytellerDrawable.DrawableResource -> Image(
            painter = painterResource(drawable),
            contentDescription = contentDescription,
            modifier = modifier,
            contentScale = contentScale,
            colorFilter = colorFilter,
        )
        is StorytellerDrawable.DrawableFile -> AsyncImage(
            model = url,
            contentDescription = contentDescription,
            modifier = modifier,
            contentScale = contentScale,
            colorFilter = colorFilter,
        )
    }
}
