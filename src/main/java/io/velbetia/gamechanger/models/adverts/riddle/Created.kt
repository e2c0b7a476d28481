/*
 * When and by whom, both nullable; Riddle reuses it for creation and publishing.
 */
package io.velbetia.gamechanger.models.adverts.riddle

data class Created(
    val at: String?,
    val by: String?
)
