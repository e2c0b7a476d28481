/*
 * Reads clip preferences once, at construction, into a private state flow; the service must be a
 * StorageSettings, or the cast throws.
 */
package com.torsano.domain.usecases.clip

import com.torsano.data.storage.PreferenceService
import com.torsano.data.storage.StorageSettings
import kotlinx.coroutines.flow.MutableStateFlow

class ClipPreferenceUseCase(
    preferenceService: PreferenceService,
) {
    private val _preferences = MutableStateFlow((preferenceService as StorageSettings).getClipPreferences())
}
