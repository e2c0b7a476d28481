/*
 * Maps a theme's dark flag and text-case settings onto concrete colours and string casing for the
 * search screens. The colour helpers resolve Android colour resources through ResourcesCompat and
 * so need a Context. The casing helpers are pure string transforms.
 */
package com.torsano.ui.compose.search

import android.content.Context
import androidx.core.content.res.ResourcesCompat
import com.torsano.R
import com.torsano.cliprefactoring.presentation.clip.followablecategory.DarkThemeColors
import com.torsano.cliprefactoring.presentation.clip.followablecategory.LightThemeColors
import com.torsano.domain.entities.theme.builders.TextCaseTheme
import com.torsano.domain.entities.theme.builders.UiTheme

/**
 * Passing null as the resource theme resolves the colour without a Theme. The result is a packed
 * ARGB Int.
 */
internal fun UiTheme.Theme.getSearchIconColor(context: Context): Int {
    return ResourcesCompat.getColor(
        context.resources,
        if (isDark) {
            R.color.storyteller_search_icon_dark
        } else {
            R.color.storyteller_search_icon_light
        },
        null
    )
}

internal fun UiTheme.Theme.getSearchBackgroundColor(context: Context): Int {
    return ResourcesCompat.getColor(
        context.resources,
        if (isDark) {
            R.color.storyteller_search_background_dark
        } else {
            R.color.storyteller_search_background_light
        },
        null
    )
}

/**
 * Resolves the same pair of resources as getSearchIconColor, so the back icon and the search icon
 * always share one tint.
 */
internal fun UiTheme.Theme.getBackIconTint(context: Context): Int {
    return ResourcesCompat.getColor(
        context.resources,
        if (isDark) {
            R.color.storyteller_search_icon_dark
        } else {
            R.color.storyteller_search_icon_light
        },
        null
    )
}

internal fun UiTheme.Theme.getBackgroundColor() = if (isDark) {
    LightThemeColors.color(this)
} else {
    DarkThemeColors.color(this)
}

/**
 * A null theme, a null case or any value other than UPPER or LOWER returns the receiver unchanged;
 * with UPPER, for example, "Clear" becomes "CLEAR".
 */
internal fun String.applyButtonCaseFromTheme(buttonTheme: UiTheme.Theme.ButtonsTheme?) = when (buttonTheme?.textCase) {
    TextCaseTheme.UPPER -> this.uppercase()
    TextCaseTheme.LOWER -> this.lowercase()
    else -> this
}

internal fun String.applyTitleCaseFromTheme(theme: UiTheme.Theme) = when (theme.search.heading.textCase) {
    TextCaseTheme.UPPER -> this.uppercase()
    TextCaseTheme.LOWER -> this.lowercase()
    else -> this
}
