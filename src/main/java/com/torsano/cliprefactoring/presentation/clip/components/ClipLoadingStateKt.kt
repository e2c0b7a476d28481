/*
 * Full-size loading view: a box fills the space with the background color, which is transparent by
 * default, and centres a circular progress indicator in the given color.
 */
package com.torsano.cliprefactoring.presentation.clip.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode

@Composable
fun ClipLoadingState(color: Color, backgroundColor: Color = Color.Transparent) {
    Box(modifier = Modifier.fillMaxSize().background(backgroundColor), contentAlignment = Alignment.TopStart) {
        // In previews and inspection mode, a fixed 0.6 progress arc is drawn instead of the
        // endlessly animating indeterminate spinner.
        if (LocalInspectionMode.current) {
            CircularProgressIndicator(progress = { 0.6f }, modifier = Modifier.align(Alignment.Center), color = color)
        } else {
            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center), color = color)
        }
    }
}
