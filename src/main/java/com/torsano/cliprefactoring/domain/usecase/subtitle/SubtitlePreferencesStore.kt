package com.torsano.cliprefactoring.domain.usecase.subtitle

import com.torsano.data.storage.PreferenceService

/**
 * Keeps the PreferenceService it is constructed with; readers cast it to read the subtitle flags.
 */
class SubtitlePreferencesStore(val preferenceService: PreferenceService) {
}
