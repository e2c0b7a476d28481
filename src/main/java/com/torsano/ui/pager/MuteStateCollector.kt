/*
 * Applies each muted-state emission to the story fragment: it swaps the mute icon from the theme,
 * sets the player volume to 0 or 1, and on unmute reclaims audio focus if playback is still
 * running.
 */
package com.torsano.ui.pager

import com.torsano.ui.common.DimensionUtils
import com.torsano.ui.customviews.StorytellerPlayerView
import kotlinx.coroutines.flow.FlowCollector

internal class MuteStateCollector(private val fragment: StoryFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // The icon update is skipped when the view binding is null, but the volume still changes.
        fragment.binding?.let {
            val iconData = if (value) {
                fragment.theme.player.icons.mute.muted
            } else {
                fragment.theme.player.icons.mute.unmuted
            }
            DimensionUtils.applyIcon(it.muteIcon, iconData)
        }

        (fragment.storytellerPlayer as StorytellerPlayerView).exoPlayer?.volume = if (value) {
            // Muted maps to silent volume and unmuted to full volume 1f; a null exoPlayer skips
            // both the volume and the focus steps.
            0f
        } else {
            1f
        }

        // If unmute, just resume focus if player is still playing
        if (!value &&
            (fragment.storytellerPlayer as StorytellerPlayerView)
                .exoPlayer
                ?.isPlaying ==
            true
        ) {
            (fragment.activity as? StoryPagerActivity)
                ?.activityStoryAudioFocusManager
                ?.resumeAudioFocus()
        }
    }
}
