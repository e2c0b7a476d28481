/*
 * Reads the playback mode string from the fragment's arguments and resolves it through
 * PlaybackMode.findByMode.
 */
package com.torsano.ui.pager

import com.torsano.domain.entities.PlaybackMode
import com.torsano.domain.entities.findByMode

internal class PlaybackModeArgument(private val fragment: StoryFragment) : () -> PlaybackMode {
    override fun invoke(): PlaybackMode {
        val bundle = fragment.requireArguments()
        // A missing key fails fast with IllegalArgumentException, and requireArguments already
        // throws when the fragment has no arguments bundle.
        val playbackModeString = bundle.getString("ARG_PLAYBACK_MODE") ?: throw IllegalArgumentException(
            "Bundle missing required extra: [playbackMode] ARG_PLAYBACK_MODE",
        )
        return PlaybackMode.findByMode(playbackModeString)
    }
}
