/*
 * When the disposable effect starts, runs onEnter first, then animates the window colour to black
 * for a dark theme or white for a light one. It also sets the bar icon appearance to match the
 * colour. It returns a StatusBarAppearanceReset for the same window, and that reset runs on
 * disposal.
 */
package com.torsano.cliprefactoring.presentation.clip.followablecategory

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowCompat

internal class StatusBarAppearanceEffect(private val onEnter: () -> Unit, private val context: Context, private val isDark: Boolean) : (DisposableEffectScope) -> StatusBarAppearanceReset {
  override fun invoke(disposableScope: DisposableEffectScope): StatusBarAppearanceReset {
    onEnter()

    // The cast throws a ClassCastException if the context is not an Activity.
    val activity  = context as Activity; val window = activity.window; val barColor = if (isDark) Color.Black.toArgb() else Color.White.toArgb()

    ClipFollowableCategoryDirection.animateWindowColor(window, barColor)
    // Light appearance, which gives dark bar icons, is turned on only when isDark is false, to
    // match the white bars.
    WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = !isDark
    WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightNavigationBars = !isDark

    return StatusBarAppearanceReset(window)
  }
}
