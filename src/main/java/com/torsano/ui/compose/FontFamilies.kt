/*
 * Turns the theme's font choice into a Compose FontFamily. The theme weight is first mapped to a
 * Compose FontWeight, then a resource or file font is wrapped as a single-font family at that
 * weight.
 */
package com.torsano.ui.compose

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.torsano.domain.entities.theme.builders.ThemeBuilder.StorytellerResource.StorytellerFont
import java.io.File

/**
 * The theme font as a Compose font family at [weight]; without a theme font the default family.
 */
fun StorytellerFont?.getFontFamily(weight: StorytellerFont.StorytellerFontWeight): FontFamily {
    // Each theme weight maps one-to-one; for example, SEMI_BOLD becomes FontWeight.SemiBold (600).
    val fontWeight = when (weight) {
        StorytellerFont.StorytellerFontWeight.REGULAR -> FontWeight.Normal
        StorytellerFont.StorytellerFontWeight.MEDIUM -> FontWeight.Medium
        StorytellerFont.StorytellerFontWeight.SEMI_BOLD -> FontWeight.SemiBold
        StorytellerFont.StorytellerFontWeight.BOLD -> FontWeight.Bold
        StorytellerFont.StorytellerFontWeight.BLACK -> FontWeight.Black
    }
    return when (this) {
        is StorytellerFont.FontResource -> FontFamily(Font(font, fontWeight))
        is StorytellerFont.FontFile -> FontFamily(Font(File(url), fontWeight))
        // Here the weight is dropped, so a caller that wants it with the default family must set
        // it in its text style.
        null -> FontFamily.Default
    }
}
