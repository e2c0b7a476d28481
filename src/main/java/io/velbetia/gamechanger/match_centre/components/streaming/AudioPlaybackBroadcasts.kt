/*
 * Shared intent action strings for broadcasts that start, play, pause or close the live audio
 * player from the match centre.
 */
package io.velbetia.gamechanger.match_centre.components.streaming

internal object AudioPlaybackBroadcasts {
    const val ACTION_START_AUDIO = "MESSAGE_LIVE_AUDIO_PLAYER"
    const val ACTION_PLAY_AUDIO = "LIVE_AUDIO_PLAYER_PLAY_FROM_MATCH_CENTRE"
    const val ACTION_PAUSE_AUDIO = "LIVE_AUDIO_PLAYER_PLAY_FROM_MATCH_CENTRE"
    const val ACTION_CLOSE_AUDIO = "LIVE_AUDIO_PLAYER_CLOSE_FROM_MATCH_CENTRE"
}
