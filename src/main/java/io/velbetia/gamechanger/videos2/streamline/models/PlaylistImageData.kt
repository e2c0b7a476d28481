/*
 * Holds the two string identifiers, imageKey and mediaLibraryID, for a playlist image.
 */
package io.velbetia.gamechanger.videos2.streamline.models

data class PlaylistImageData(
    val imageKey: String,
    val mediaLibraryID: String
)
