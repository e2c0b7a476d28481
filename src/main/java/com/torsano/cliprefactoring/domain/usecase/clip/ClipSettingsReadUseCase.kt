package com.torsano.cliprefactoring.domain.usecase.clip

import com.torsano.data.settings.SettingsRepository

/**
 * UseCase for clip settings read domain
 */
internal class ClipSettingsReadUseCase(val settingsRepository: SettingsRepository)
