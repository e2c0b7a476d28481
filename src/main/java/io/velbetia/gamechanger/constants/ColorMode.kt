/*
 * Stores a theme string, and the companion names the Light, Dark and System values.
 */
package io.velbetia.gamechanger.constants

class ColorMode (theme: String) {

    val theme : String

    companion object {
        const val THEME_LIGHT_MODE = "Light"
        const val THEME_DARK_MODE = "Dark"
        const val THEME_SYSTEM_MODE = "System"
    }

    init {
        this.theme = theme
    }
}
