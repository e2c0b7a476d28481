/*
 * Builds the Material 3 theme the app wraps its screens in. Colour resources become a light or
 * dark ColorScheme, and font asset paths read from string resources become FontFamily values.
 * AppTheme loads four families through rememberFlavorFontFamily, copies each style of the
 * surrounding typography with one of them, and installs both colours and typography in
 * MaterialTheme. getSafeString turns a missing string resource into null, so a font lookup falls
 * back instead of throwing.
 */
package io.velbetia.gamechanger.composables

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.util.Log
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.Typeface as ComposeTypeface
import io.velbetia.gamechanger.R

private const val TAG = "Theme.kt"

/**
 * Builds the app's colour scheme from colour resources. The dark scheme is used when the
 * system is in dark theme or [forceDarkTheme] is true, otherwise the light scheme.
 */
@Composable
fun getColourScheme(forceDarkTheme: Boolean? = false): ColorScheme {
    // Primary, secondary, accent, dim and error are shared by both schemes; only the surface,
    // onSurface and container colours below have dark variants.
    val primary = colorResource(R.color.colorPrimary)
    val secondary = colorResource(R.color.colorSecondary)
    val accent = colorResource(R.color.colorAccent)
    val surface = colorResource(R.color.surface)
    val distinct = colorResource(R.color.distinct)
    val dim = colorResource(R.color.dim)
    val error = colorResource(android.R.color.holo_red_light)
    val lowElevation = colorResource(R.color.elevationLow)
    val highElevation = colorResource(R.color.elevationHigh)

    val surfaceDark = colorResource(R.color.surfaceDark)
    val distinctDark = colorResource(R.color.distinctDark)
    val lowElevationDark = colorResource(R.color.elevationLowDark)
    val highElevationDark = colorResource(R.color.elevationHighDark)

    // onPrimary is white in both schemes, so colorPrimary needs enough contrast against white in
    // light and dark mode alike.
    val white = Color.White
    Log.d(TAG, "getColourScheme: $forceDarkTheme")

    // forceDarkTheme can only add dark mode: false or null still gives the dark scheme when the
    // system is dark, and `== true` treats null as false.
    return if (isSystemInDarkTheme() || forceDarkTheme == true) {
        Log.d(TAG, "getColourScheme: DARK THEME")
        darkColorScheme(
            primary = primary,
            onPrimary = white,
            secondary = secondary,
            tertiary = accent,
            background = surfaceDark,
            surface = surfaceDark,
            onSurface = distinctDark,
            onSurfaceVariant = dim,
            error = error,
            surfaceContainerHigh = highElevationDark,
            surfaceContainerLow = lowElevationDark
        )
    } else {
        Log.d(TAG, "getColourScheme: LIGHT THEME")
        lightColorScheme(
            primary = primary,
            onPrimary = white,
            secondary = secondary,
            tertiary = accent,
            background = surface,
            surface = surface,
            onSurface = distinct,
            onSurfaceVariant = dim,
            error = error,
            surfaceContainerHigh = highElevation,
            surfaceContainerLow = lowElevation
        )
    }
}

/**
 * Loads the font asset whose path is given by the string resource [stringResId], or returns
 * [fallback] when the resource is missing, blank or the asset cannot be opened.
 */
@Composable
fun rememberFlavorFontFamily(
    stringResId: Int?,
    fallback: FontFamily = FontFamily.Default,
): FontFamily {
    val context = LocalContext.current
    val configuration = LocalConfiguration.current

    // Keyed on configuration as well as the id, so a configuration change re-reads the string,
    // which may resolve to a different asset path under resource qualifiers.
    return remember(stringResId, configuration) {
        // Zero is never a valid resource id, so it is treated the same as null.
        if (stringResId == null || stringResId == 0) {
            fallback
        } else {
            val assetPath = getSafeString(context, stringResId)
            // A missing resource (null from getSafeString) and an empty or blank path both mean
            // "no custom font".
            if (assetPath.isNullOrBlank()) return@remember fallback

            try {
                // Typeface.createFromAsset throws when the asset is absent, so opening and closing
                // the stream first lets a missing file return the fallback instead of crashing.
                context.assets.open(assetPath).close()
            } catch (e: Exception) {
                return@remember fallback
            }
            val customTypeface = Typeface.createFromAsset(context.assets, assetPath)
            FontFamily(
                ComposeTypeface(
                    typeface = customTypeface,
                )
            )
        }
    }
}

/**
 * The default colour scheme follows only the system setting; pass getColourScheme(true) to force
 * the dark scheme.
 */
@Composable
fun AppTheme(
    colorScheme: ColorScheme = getColourScheme(),
    content: @Composable (() -> Unit)
) {
    // The first two fonts fall back to FontFamily.Default, while the third and accent fonts fall
    // back to the first and second families. With no accent_font asset, headlines and labels
    // therefore use the second font.
    val firstFont = rememberFlavorFontFamily(R.string.primary_font)
    val secondFont = rememberFlavorFontFamily(R.string.secondary_font)
    val thirdFont = rememberFlavorFontFamily(R.string.third_font, firstFont)
    val accentFont = rememberFlavorFontFamily(R.string.accent_font, secondFont)

    // The typography of whatever MaterialTheme encloses this call is the base, so a nested
    // AppTheme copies the outer theme's sizes and weights.
    val base = MaterialTheme.typography

    // Display and title styles use the first font, body styles the second, and headline and label
    // styles the accent font.
    val flavoredTypography = Typography(
        displayLarge = base.displayLarge.copy(fontFamily = firstFont),
        displayMedium = base.displayMedium.copy(fontFamily = firstFont),
        displaySmall = base.displaySmall.copy(fontFamily = firstFont),

        headlineLarge = base.headlineLarge.copy(fontFamily = accentFont),
        headlineMedium = base.headlineMedium.copy(fontFamily = accentFont),
        headlineSmall = base.headlineSmall.copy(fontFamily = accentFont),

        titleLarge = base.titleLarge.copy(fontFamily = firstFont),
        titleMedium = base.titleMedium.copy(fontFamily = firstFont),
        titleSmall = base.titleSmall.copy(fontFamily = firstFont),

        bodyLarge = base.bodyLarge.copy(fontFamily = secondFont),
        bodyMedium = base.bodyMedium.copy(fontFamily = secondFont),
        bodySmall = base.bodySmall.copy(fontFamily = secondFont),

        labelLarge = base.labelLarge.copy(fontFamily = accentFont),
        labelMedium = base.labelMedium.copy(fontFamily = accentFont),
        labelSmall = base.labelSmall.copy(fontFamily = accentFont),
    )

    MaterialTheme(
        colorScheme = colorScheme,
        typography = flavoredTypography,
        content = content
    )
}

/**
 * getString throws Resources.NotFoundException for an unknown id; null here lets the caller use
 * its fallback.
 */
private fun getSafeString(context: Context, resId: Int): String? =
    try {
        context.getString(resId)
    } catch (_: Resources.NotFoundException) {
        null
    }
