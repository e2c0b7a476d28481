/*
 * Same shape as Created but non-null, plus a hasChanges flag.
 */
package io.velbetia.gamechanger.models.adverts.riddle

data class Modified(
    val at: String,
    val by: String,
    val hasChanges: Boolean
)
