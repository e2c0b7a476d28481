package com.torsano.domain.entities

/**
 * Thrown when stories are mapped before the SDK settings are loaded.
 */
internal class SettingsUnavailableException : Exception("Settings are not loaded")
