/*
 * Describes the desktop image by media library id, key, and size, all strings.
 */
package io.velbetia.gamechanger.models.adverts

data class Desktop(
    val mediaLibraryId: String,
    val key: String,
    val imageSize: String
)
