/*
 * Clickable TV surface whose only visible feedback on focus is a border.
 */
package com.torsano.ui.tv.videopager

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface

@Composable
fun TvSurface(
    modifier: Modifier,
    onClick: () -> Unit,
    content: @Composable BoxScope.() -> Unit
) {
    // The container is transparent and the focused scale is 1.0, so focus does not tint or enlarge
    // the content. When focused it draws a 2 dp white border with the same 4 dp rounded corners as
    // the surface shape. Unfocused and pressed states keep the library defaults.
    Surface(
        onClick = onClick,
        modifier = modifier,
        shape = ClickableSurfaceDefaults.shape(
            shape = RoundedCornerShape(4.dp)
        ),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = Color.Transparent
        ),
        scale = ClickableSurfaceDefaults.scale(
            focusedScale = 1.0f
        ),
        border = ClickableSurfaceDefaults.border(
            focusedBorder = Border(
                border = BorderStroke(2.dp, Color.White),
                shape = RoundedCornerShape(4.dp)
            )
        ),
        content = content
    )
}
