package com.torsano.ui.common.clip

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Full-screen black backdrop of the clip player; the content is stacked on it in order, so later
 * children draw over earlier ones.
 */
@Composable
internal fun ClipSurface(content: @Composable () -> Unit) {
    Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
        content()
    }
}
