package com.torsano.cliprefactoring.presentation.clip.followablecategory

import androidx.annotation.ColorInt
import com.torsano.domain.entities.theme.builders.UiTheme

/**
 * Colors of the category and search screens for a dark theme.
 */
internal object DarkThemeColors {

    /**
     * The color drawn on this theme's background: the theme's white text color.
     */
    @ColorInt
    fun color(theme: UiTheme.Theme): Int = theme.colors.white.primary

    /**
     * The screen background is the theme's list background.
     */
    @ColorInt
    fun backgroundColor(theme: UiTheme.Theme): Int = theme.lists.backgroundColor
}
