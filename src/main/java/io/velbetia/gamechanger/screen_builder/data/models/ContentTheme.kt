/*
 * Maps theme strings to LIGHT or DARK and defaults to LIGHT.
 */
package io.velbetia.gamechanger.screen_builder.data.models

enum class ContentTheme(val theme: String) {
    LIGHT("light"),
    DARK("dark"),
    ;

    companion object {
        /**
         * Matching is exact and case-sensitive, so null, "Dark" or an unknown value gives LIGHT.
         */
        fun from(theme: String?) = entries.firstOrNull { it.theme == theme } ?: LIGHT
    }
}
