package com.torsano.domain.entities.theme.builders

/**
 * Selects, in UiThemeBuilder.build, which resolved theme fills the light and dark slots.
 */
enum class ThemeType {
    /**
     * Duplicate theme properties to light and dark themes based on light theme props.
     */
    LIGHT_ONLY,

    /**
     * Duplicate theme properties to light and dark themes based on dark theme props.
     */
    DARK_ONLY,

    /**
     * Respect any explicit light and dark theme properties. This is the default.
     */
    LIGHT_AND_DARK,
}
