/*
 * Exposes a PreferenceService as a public property, with no logic of its own.
 */
package com.torsano.domain.usecases.subtitle

import com.torsano.data.storage.PreferenceService

class SubtitlePreferenceUseCase(
    val preferenceService: PreferenceService
)
