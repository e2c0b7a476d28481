package com.torsano.cliprefactoring.domain.usecase.clip

import com.torsano.data.settings.SettingsRepository

/**
 * Settings repository setters
 */
internal class ClipSettingsWriteUseCase(val settingsRepository: SettingsRepository)
