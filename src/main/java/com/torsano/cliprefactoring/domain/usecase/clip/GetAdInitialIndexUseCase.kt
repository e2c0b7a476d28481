package com.torsano.cliprefactoring.domain.usecase.clip

import com.torsano.data.settings.SettingsRepository

/**
 * Reads the clip ads initial index from the settings repository
 */
internal class GetAdInitialIndexUseCase(val settingsRepository: SettingsRepository)
