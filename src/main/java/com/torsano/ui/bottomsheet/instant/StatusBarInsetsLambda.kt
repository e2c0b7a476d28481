/*
 * Composable lambda that supplies the status bar window insets, read during composition.
 */
package com.torsano.ui.bottomsheet.instant

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable

internal val StatusBarInsetsLambda: @Composable () -> WindowInsets = {
  WindowInsets.statusBars
}
