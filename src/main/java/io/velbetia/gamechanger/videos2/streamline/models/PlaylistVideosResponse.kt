/*
 * Wraps a single Playlist under data, whereas PlaylistResponse holds a list.
 */
package io.velbetia.gamechanger.videos2.streamline.models

data class PlaylistVideosResponse(
    val data: Playlist
)
