package com.torsano.cliprefactoring.presentation.clip.followablecategory

import androidx.annotation.ColorInt
import com.torsano.domain.entities.theme.builders.UiTheme

/**
 * Colors of the category and search screens for a light theme.
 */
internal object LightThemeColors {

    /**
     * The color drawn on this theme's background: the theme's black text color.
     */
    @ColorInt
    fun color(theme: UiTheme.Theme): Int = theme.colors.black.primary

    /**
     * The screen background is the theme's list background.
     */
    @ColorInt
    fun backgroundColor(theme: UiTheme.Theme): Int = theme.lists.backgroundColor
}
