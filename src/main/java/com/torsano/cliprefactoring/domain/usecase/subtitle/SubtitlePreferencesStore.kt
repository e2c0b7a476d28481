package com.torsano.cliprefactoring.domain.usecase.subtitle

import com.torsano.data.storage.PreferenceService

/**
 * Keeps the PreferenceService it is constructed with as a private property.
 */
class SubtitlePreferencesStore(private val preferenceService: PreferenceService) {
}
