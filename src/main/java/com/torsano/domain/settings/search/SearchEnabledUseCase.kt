package com.torsano.domain.settings.search

import com.torsano.data.settings.SettingsRepository

/** Whether the clip player offers search; read from the repository's current settings. */
internal class SearchEnabledUseCase(val settingsRepository: SettingsRepository)
