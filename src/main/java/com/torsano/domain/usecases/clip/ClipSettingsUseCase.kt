package com.torsano.domain.usecases.clip

import com.torsano.data.settings.SettingsRepository

class ClipSettingsUseCase(
    private val settingsRepository: SettingsRepository
)
