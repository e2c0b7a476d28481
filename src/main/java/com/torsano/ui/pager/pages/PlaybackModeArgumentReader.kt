/*
 * Reads the fragment's ARG_PLAYBACK_MODE string argument and maps it to a PlaybackMode, throwing
 * IllegalArgumentException with a message when the argument is absent.
 */
package com.torsano.ui.pager.pages

import com.torsano.domain.entities.PlaybackMode

class PlaybackModeArgumentReader(private val fragment: NativeAdFragment) {
    operator fun invoke(): PlaybackMode {
        val playbackModeAsString: String = requireNotNull(this.fragment.requireArguments().getString("ARG_PLAYBACK_MODE")) {
            "Bundle missing required extra: [playbackMode] ARG_PLAYBACK_MODE"
        }

        return PlaybackMode.findByMode(playbackModeAsString)
    }
}
