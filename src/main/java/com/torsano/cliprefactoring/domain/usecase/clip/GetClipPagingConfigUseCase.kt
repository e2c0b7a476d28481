package com.torsano.cliprefactoring.domain.usecase.clip

import com.torsano.data.settings.SettingsRepository

/**
 * UseCase for configuring Clip paging and page size
 *
 * @param settingsRepository The settings repository used for page configuration
 */
internal class GetClipPagingConfigUseCase(val settingsRepository: SettingsRepository)
