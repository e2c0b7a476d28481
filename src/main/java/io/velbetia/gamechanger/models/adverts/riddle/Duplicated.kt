/*
 * UUID, title and type summary held in Riddle's nullable duplicated field.
 */
package io.velbetia.gamechanger.models.adverts.riddle

data class Duplicated(
    val UUID: String,
    val title: String,
    val type: String
)
