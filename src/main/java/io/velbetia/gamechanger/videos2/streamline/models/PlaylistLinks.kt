/*
 * Wraps the single self link string carried by each playlist.
 */
package io.velbetia.gamechanger.videos2.streamline.models

data class PlaylistLinks(
    val self: String
)
