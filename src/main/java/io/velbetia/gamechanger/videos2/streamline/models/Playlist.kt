/*
 * Holds one playlist entry: its type, id, attributes, self link and related videos.
 */
package io.velbetia.gamechanger.videos2.streamline.models

data class Playlist(
    val type: String,
    val id: String,
    val attributes: PlaylistAttributes,
    val links: PlaylistLinks,
    val relationships: PlaylistRelationship
)
