package io.velbetia.gamechanger.videos2.ui.fragments

import androidx.fragment.app.Fragment

/**
 * Base of the provider's player fragments (VideosProvider.getPlayerFragment), through which the
 * player screen and embeds drive playback without knowing the player behind it.
 */
open class Videos2PlayerFragment : Fragment() {

    /**
     * Playback position in seconds; 0 where the player cannot tell.
     */
    open fun currentPosition(): Long {
        return 0L
    }

    open fun playerResume() {}

    open fun playerPause() {}

    open fun startPiP() {}

    open fun endPiP() {}

    open fun playerScrub(currentPosition: Long) {}

    open fun getVideoUrl(): String? {
        return null
    }
}
