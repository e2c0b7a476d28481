package com.torsano.domain.entities.stories

import com.torsano.data.settings.theme.SettingsTheme

/**
 * Whether a story list reloads itself, every how many seconds (the row's realTimeUpdate; 0 turns
 * it off), and the theme the row came with.
 */
data class AutoReloadConfig(
    val isEnabled: Boolean,
    val interval: Long,
    val theme: SettingsTheme?,
)
