/*
 * Links a user record to its related segment collection, if any.
 */
package io.velbetia.gamechanger.models.user_segments

data class Relationships(
    val segments: Segments?
)
