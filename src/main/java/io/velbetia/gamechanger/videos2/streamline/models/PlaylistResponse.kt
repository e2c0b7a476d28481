/*
 * Response wrapper carrying a list of Playlist entries under data.
 */
package io.velbetia.gamechanger.videos2.streamline.models

data class PlaylistResponse(
    val data: List<Playlist>
)
