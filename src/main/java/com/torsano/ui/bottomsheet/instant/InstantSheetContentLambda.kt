/*
 * Returns a composable lambda that draws the custom sheet handle, passing the full-screen flag
 * through.
 */
package com.torsano.ui.bottomsheet.instant

import androidx.compose.runtime.Composable
import com.torsano.ui.bottomsheet.CustomBottomSheetHandle

internal inline fun InstantSheetContentLambda(enableFullScreenMode: Boolean): @Composable () -> Unit = {
  CustomBottomSheetHandle(enableFullScreenMode)
}
