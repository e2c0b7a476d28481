/*
 * Holds a media library ID and the key appended to the image handler URL.
 */
package io.velbetia.gamechanger.versions.gamechanger.stadium_finder

data class StadiumImage(
    val mediaLibraryID: String,
    val imageKey: String
)
