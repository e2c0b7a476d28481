/*
 * Holds one SettingsRepository, exposed read-only as repository.
 */
package com.torsano.cliprefactoring.presentation.clip.components

import com.torsano.data.settings.SettingsRepository

class SettingsHolder(
    val repository: SettingsRepository,
)
