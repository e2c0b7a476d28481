/*
 * Holds a SettingsRepository for callers; only code in the same module can construct it.
 */
package com.torsano.domain.usecases.settings

import com.torsano.data.settings.SettingsRepository

class SettingsUseCases internal constructor(
    val settingsRepository: SettingsRepository,
)
