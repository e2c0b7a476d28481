package com.torsano.data.settings

/**
 * Source of the SDK settings. The one implementation is [SettingsRepositoryImpl].
 */
interface SettingsRepository
