/*
 * Mirrors Media3 player events into Compose state: play and pause changes update isPlayingState,
 * and reaching STATE_READY copies the duration into durationMsState.
 */
package io.velbetia.gamechanger.match_centre.components.streaming

import androidx.compose.runtime.MutableState
import androidx.media3.common.Player

class PlayerControlsListener(
    private val isPlayingState: MutableState<Boolean>,
    private val player: Player,
    private val durationMsState: MutableState<Long>,
) : Player.Listener {
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        isPlayingState.value = isPlaying
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_READY) {
            // An unknown duration comes back as C.TIME_UNSET, a negative value, so it is stored as
            // 0.
            durationMsState.value = player.duration.coerceAtLeast(0L)
        }
    }
}
