package com.torsano.ui.customviews

/**
 * The event that asked the player to load or prepare its media.
 */
enum class ActionEvent : MediaLoadOptions, SourceConfig {
    Default,
}
