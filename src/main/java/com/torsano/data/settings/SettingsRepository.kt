package com.torsano.data.settings

import com.torsano.domain.settings.entities.Settings

/**
 * Source of the SDK settings. The one implementation is [SettingsRepositoryImpl].
 */
interface SettingsRepository {
    /** The settings loaded last (the defaults until a load succeeds). */
    fun getSettings(): Settings
}
