package com.torsano.data.settings.theme

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so partial settings still deserialize.
 */
@Serializable
data class SettingsTheme(
    val behavior: Behavior? = null,
    val light: Light? = null,
    val dark: Dark? = null,
    val appearance: Appearance? = null
) {
    @Serializable
    data class Behavior(
        val following: Following? = null,
        val reloading: Reloading? = null,
        val player: Player? = null,
        val tiles: Tiles? = null,
    )
    @Serializable
    data class Appearance(
        val tiles: Tiles? = null,
    )

    fun getDefaultMuteState(): SettingsThemeMode {
        val muteState = behavior?.player?.defaultMuteState?.clips

        /**
         * A missing clips value, or one matching no mode's value, falls back to SOUND_ON.
         */
        val settingsThemeMode = SettingsThemeMode.values().find { it.value == muteState }
        return settingsThemeMode ?: SettingsThemeMode.SOUND_ON
    }

    fun getSilentMuteState(): SettingsThemeMode {
        val muteState = behavior?.player?.defaultMuteState?.stories

        // A missing or unmatched stories value falls back to respecting the device silent toggle.
        val settingsThemeMode = SettingsThemeMode.values().find { it.value == muteState }
        return settingsThemeMode ?: SettingsThemeMode.RESPECT_DEVICE_SILENT_TOGGLE
    }

    fun shouldShowEyebrow(): Boolean {
        // Any missing level counts as false, so the eyebrow stays hidden by default.
        val flag = behavior?.player?.showEyebrow ?: false
        return flag == true
    }

    fun shouldPersistMuteState(): Boolean {
        val flag = behavior?.player?.persistMuteState ?: false
        return flag == true
    }

    fun shouldShowMuteToggle(): Boolean {
        val flag = behavior?.player?.showMuteToggle ?: false
        return flag == true
    }
}
