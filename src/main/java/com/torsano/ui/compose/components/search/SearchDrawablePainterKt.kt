/*
 * Shows a theme-tinted drawable as an Image by wrapping it in SearchDrawablePainter with the
 * current Context.
 */
@file:JvmName("SearchDrawablePainterKt")

package com.torsano.ui.compose.components.search

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.torsano.domain.entities.theme.builders.UiTheme

@Composable
internal fun DrawableImage(
    modifier: Modifier = Modifier,
    drawableId: Int,
    theme: UiTheme.Theme,
    size: Dp = 24.dp
) {
    val context = LocalContext.current

    // size sets the bitmap's pixel resolution. contentDescription is null, so accessibility
    // services treat the image as decorative.
    Image(
        painter = SearchDrawablePainter(
            context = context,
            drawableId = drawableId,
            theme = theme,
            targetSize = size
        ),
        contentDescription = null,
        modifier = modifier
    )
}
