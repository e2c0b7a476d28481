/*
 * Collects light and dark ThemeBuilder settings through DSL blocks and turns them into a UiTheme.
 */
package com.torsano.domain.entities.theme.builders

import kotlinx.serialization.Serializable

@UiThemeDsl
@Serializable
class UiThemeBuilder {
    var name: String? = null
    var light: ThemeBuilder = ThemeBuilder()
    var dark: ThemeBuilder = ThemeBuilder()

    /**
     * Both builders are resolved on every call, even when themeType then uses only one. LIGHT_ONLY
     * and DARK_ONLY put the same resolved Theme in both slots.
     */
    fun build(themeType: ThemeType = ThemeType.LIGHT_AND_DARK): UiTheme {
        val light = light.resolveTheme(isDark = false, name = "light")
        val dark = dark.resolveTheme(isDark = true, name = "dark")

        return when (themeType) {
            ThemeType.LIGHT_ONLY -> UiTheme(light = light, dark = light, name = name)
            ThemeType.DARK_ONLY -> UiTheme(light = dark, dark = dark, name = name)
            ThemeType.LIGHT_AND_DARK -> UiTheme(light = light, dark = dark, name = name)
        }
    }

    /**
     * Runs the block on the existing light builder, so repeated calls add to earlier settings
     * instead of replacing them.
     */
    fun light(block: ThemeBuilder.() -> Unit) = block(light)

    fun dark(block: ThemeBuilder.() -> Unit) = block(dark)
}
