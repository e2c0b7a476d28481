/*
 * Derives colours, fonts and heading text from a UiTheme.Theme for the categories screens. Most
 * helpers choose a dark or light value from theme.isDark. Colour resources are resolved to ARGB
 * Ints through ResourcesCompat with a null Resources.Theme, so no theme attributes are applied.
 * The background colour comes from DarkThemeColors or LightThemeColors using this theme's values
 * instead of from colour resources.
 */
package com.torsano.ui.compose.categories.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import androidx.core.content.res.ResourcesCompat

import com.torsano.R
import com.torsano.cliprefactoring.presentation.clip.followablecategory.DarkThemeColors
import com.torsano.cliprefactoring.presentation.clip.followablecategory.LightThemeColors
import com.torsano.domain.entities.theme.builders.ThemeBuilder
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.ui.common.TextCaseFormatter
import com.torsano.ui.compose.getFontFamily

/**
 * Recases the receiver with the text case set for search headings, so headings follow the theme's
 * casing setting.
 */
internal fun String.applyTitleCaseFromTheme(theme: UiTheme.Theme): String {
    return TextCaseFormatter.format(textCase = theme.search.heading.textCase, this)
}

/**
 * Resolves the same two colour resources as getSearchIconColor, so the back icon and search icon
 * tints always match for a given isDark.
 */
fun UiTheme.Theme.getBackIconTint(context: android.content.Context): Int {
    val colorRes = if (this.isDark) {
        R.color.storyteller_search_icon_dark
    } else {
        R.color.storyteller_search_icon_light
    }
    return ResourcesCompat.getColor(context.resources, colorRes, null)
}

@Composable
fun getComposeFontFamily(
    font: ThemeBuilder.StorytellerResource.StorytellerFont?,
    context: android.content.Context,
    weight: ThemeBuilder.StorytellerResource.StorytellerFont.StorytellerFontWeight = ThemeBuilder.StorytellerResource.StorytellerFont.StorytellerFontWeight.REGULAR
): FontFamily? {
    // Without a theme font this returns null, and callers keep their own default family.
    return font?.getFontFamily(weight)
}

/**
 * Passes this theme to the colour objects, so the result can vary between themes that share the
 * same isDark value.
 */
fun UiTheme.Theme.getBackgroundColor(): Int {
    return if (isDark) {
        DarkThemeColors.backgroundColor(this)
    } else {
        LightThemeColors.backgroundColor(this)
    }
}

fun UiTheme.Theme.getSearchIconColor(context: android.content.Context): Int {
    val colorRes = if (isDark) {
        R.color.storyteller_search_icon_dark
    } else {
        R.color.storyteller_search_icon_light
    }
    return ResourcesCompat.getColor(context.resources, colorRes, null)
}

/**
 * Unlike the background from getBackgroundColor, the search field colour comes only from resources
 * and ignores the theme's other values.
 */
fun UiTheme.Theme.getSearchBackgroundColor(context: android.content.Context): Int {
    val colorRes = if (isDark) {
        R.color.storyteller_search_background_dark
    } else {
        R.color.storyteller_search_background_light
    }
    return ResourcesCompat.getColor(context.resources, colorRes, null)
}
