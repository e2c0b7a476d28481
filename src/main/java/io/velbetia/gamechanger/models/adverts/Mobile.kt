/*
 * Describes the mobile image with the same three string fields as Desktop.
 */
package io.velbetia.gamechanger.models.adverts

data class Mobile(
    val mediaLibraryId: String,
    val key: String,
    val imageSize: String
)
