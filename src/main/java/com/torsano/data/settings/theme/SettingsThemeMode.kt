package com.torsano.data.settings.theme

/**
 * Mute behaviour named by the settings' defaultMuteState; value is the string sent in the payload.
 */
enum class SettingsThemeMode(val value: String) {
    SOUND_ON("soundOn"),
    RESPECT_DEVICE_SILENT_TOGGLE("respectDeviceSilentToggle"),
}
