/*
 * Supplies a composable close icon for the audio player, tinted with the theme's onSurfaceVariant
 * colour and given a spoken description for accessibility.
 */
package io.velbetia.gamechanger.match_centre.components.streaming

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

val closeAudioPlayerIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.Close,
        contentDescription = "Close audio player",
        tint = MaterialTheme.colorScheme.onSurfaceVariant
    )
}
