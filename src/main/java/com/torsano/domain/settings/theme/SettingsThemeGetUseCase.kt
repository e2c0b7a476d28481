package com.torsano.domain.settings.theme

import com.torsano.data.settings.SettingsRepository
import com.torsano.data.settings.theme.SettingsTheme

/**
 * Reads the theme of the settings loaded last, each time it is called.
 */
class SettingsThemeGetUseCase(private val settingsRepository: SettingsRepository) {

    /** The settings' theme; null until settings carrying one were loaded. */
    fun get(): SettingsTheme? = settingsRepository.getSettings().theme
}
