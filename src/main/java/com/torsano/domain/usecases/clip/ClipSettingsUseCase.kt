/*
 * Holds a SettingsRepository, visible only inside the module, and has no methods.
 */
package com.torsano.domain.usecases.clip

import com.torsano.data.settings.SettingsRepository

class ClipSettingsUseCase(
    internal val settingsRepository: SettingsRepository
)
