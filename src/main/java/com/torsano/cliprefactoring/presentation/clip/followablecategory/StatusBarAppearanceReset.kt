/*
 * On disposal, animates the window colour to black and turns off light appearance for the status
 * and navigation bars, whatever state the window was in before the effect.
 */
package com.torsano.cliprefactoring.presentation.clip.followablecategory

import android.view.Window
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowCompat

internal class StatusBarAppearanceReset(private val window: Window) : DisposableEffectResult {
  override fun dispose() {
    ClipFollowableCategoryDirection.animateWindowColor(window, Color.Black.toArgb())
    WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = false
    WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightNavigationBars = false
  }
}
