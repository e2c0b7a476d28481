/*
 * Wraps the list of StreamlineContent items related to one playlist.
 */
package io.velbetia.gamechanger.videos2.streamline.models

data class PlaylistVideos(
    val data: List<StreamlineContent>
)
