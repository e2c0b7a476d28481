/*
 * Shows the ExoPlayer preview for a task URL, passing the modifier and URL through unchanged.
 */
package com.torsano.ui.tv.videopager

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun VideoPagerContent(specificModifier: Modifier, taskUrl: String) {
    ClipPlayerItem.ExoPlayerPreview(
        modifier = specificModifier,
        taskUrl = taskUrl
    )
}
