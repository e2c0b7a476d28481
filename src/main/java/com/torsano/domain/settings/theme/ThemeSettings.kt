package com.torsano.domain.settings.theme

import com.torsano.data.settings.SettingsRepository
import com.torsano.data.settings.theme.SettingsTheme

/**
 * The theme part of the SDK settings, read from the settings loaded last each time it is asked
 * for. ClipsComponent.createThemeSettings() builds one per call.
 */
class ThemeSettings(private val settingsRepository: SettingsRepository) {

    /** The settings' theme; null until settings carrying one were loaded. */
    fun settingsTheme(): SettingsTheme? = settingsRepository.getSettings().theme
}
