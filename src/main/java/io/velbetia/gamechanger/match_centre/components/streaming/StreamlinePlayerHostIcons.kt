/*
 * Defines close-stream icons as two identical composables, each an 18 dp white Close glyph with a
 * spoken description.
 */
package io.velbetia.gamechanger.match_centre.components.streaming

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

val closeStreamIcon: @Composable () -> Unit = {
    Icon(
        Icons.Filled.Close,
        "Close stream",
        Modifier.size(18.dp),
        Color.White
    )
}

/**
 * Draws the same glyph, size, tint and description as closeStreamIcon.
 */
val closeStreamIconBackup: @Composable () -> Unit = {
    Icon(
        Icons.Filled.Close,
        "Close stream",
        Modifier.size(18.dp),
        Color.White
    )
}
