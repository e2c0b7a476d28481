/*
 * Ties a playlist to its videos through the PlaylistVideos list wrapper.
 */
package io.velbetia.gamechanger.videos2.streamline.models

data class PlaylistRelationship(
    val videos: PlaylistVideos
)
