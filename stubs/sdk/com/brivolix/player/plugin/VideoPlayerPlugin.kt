/*
 * Stand-in for the playback SDK's player plug-in type (com.brivolix, not served by the registry):
 * the player view that PlaybackUIView shows for the fetched entries.
 */
package com.brivolix.player.plugin

import androidx.compose.runtime.Composable
import com.brivolix.api.player.PlaybackVideoDetails

interface VideoPlayerPlugin {
    @Composable
    fun PlayerView(
        videoDetails: Array<PlaybackVideoDetails>,
        entryIDToPlay: String?,
        authorizationToken: String?,
        analyticsViewerId: String?
    )
}
