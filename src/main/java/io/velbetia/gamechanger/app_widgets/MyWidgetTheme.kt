/*
 * Builds the Glance widget's light and dark Material 3 color schemes from app color resources.
 * Every color goes through getColor, which forces the night-mode qualifier. Both schemes therefore
 * come from one context whatever mode the device is in.
 */
package io.velbetia.gamechanger.app_widgets

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import androidx.annotation.ColorRes
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color
import androidx.glance.color.ColorProviders
import androidx.glance.material3.ColorProviders
import io.velbetia.gamechanger.R

object MyWidgetTheme {

    @SuppressLint("RestrictedApi")
    fun colors(context: Context): ColorProviders = ColorProviders(
        light = lightColorScheme(
            primary = this.getColor(context, R.color.colorPrimary, false),
            onPrimary = Color.White,
            background = this.getColor(context, R.color.colorPrimary, false),
            onBackground = Color.White,
            surface = this.getColor(context, R.color.elevationHigh, false),
            onSurface = this.getColor(context, R.color.distinct, false)
        ),
        dark = darkColorScheme(
            primary = this.getColor(context, R.color.colorPrimary, true),
            onPrimary = Color.Black,
            background = this.getColor(context, R.color.colorPrimary, false),
            onBackground = Color.White,
            surface = this.getColor(context, R.color.elevationHighDark, true),
            onSurface = this.getColor(context, R.color.distinctDark, true)
        )
    )

    /**
     * Resolves a color resource as it appears in the requested night mode, regardless of the
     * current configuration.
     */
    private fun getColor(
        context: Context,
        @ColorRes id: Int,
        nightMode: Boolean
    ): Color {
        // Works on a copy so the context's own configuration is left unchanged.
        val config = Configuration(context.resources.configuration)
        // Kotlin's infix and/or apply left to right, clearing the night bits and then setting one.
        // For example, uiMode 0x11 with nightMode true becomes 0x11 and ~0x30 = 0x01, then 0x01 or
        // 0x20 = 0x21.
        config.uiMode = if (nightMode)
            (config.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv() or
                    Configuration.UI_MODE_NIGHT_YES)
        else
            (config.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv() or
                    Configuration.UI_MODE_NIGHT_NO)

        // A fresh configuration context is created on each call, and its resources pick the color
        // variant for the forced mode.
        return Color(context.createConfigurationContext(config).getColor(id))
    }
}
