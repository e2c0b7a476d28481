/*
 * Reads the required playback mode string from the fragment arguments and converts it with
 * PlaybackMode.fromValue; a missing value throws IllegalArgumentException.
 */
package com.torsano.ui.pager.pages

import com.torsano.domain.entities.PlaybackMode

internal class PlaybackModeArgument(private val fragment: EngagementPageFragment) :
    Function0<PlaybackMode> {
    override fun invoke(): PlaybackMode {
        val mode = requireNotNull(fragment.requireArguments().getString("ARG_PLAYBACK_MODE")) {
            "Bundle missing required extra: [playbackMode] ARG_PLAYBACK_MODE"
        }
        return PlaybackMode.fromValue(mode)
    }
}
