package com.torsano.cliprefactoring.presentation.clip.followablecategory

import androidx.annotation.ColorInt
import com.torsano.domain.entities.theme.builders.UiTheme

/**
 * Colors of the category and search screens for a dark theme.
 */
internal object DarkThemeColors {

    /**
     * The screen background is the theme's list background.
     */
    @ColorInt
    fun backgroundColor(theme: UiTheme.Theme): Int = theme.lists.backgroundColor
}
