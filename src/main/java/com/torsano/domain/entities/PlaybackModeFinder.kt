/*
 * Finds the PlaybackMode whose mode equals the given string, throwing IllegalStateException
 * otherwise.
 */
package com.torsano.domain.entities

internal fun PlaybackMode.Companion.findByMode(findValue: String): PlaybackMode =
    PlaybackMode.values().firstOrNull { it.mode == findValue }
        ?: error("StoryPlaybackMode not found for $findValue")
