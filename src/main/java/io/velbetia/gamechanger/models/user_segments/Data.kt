/*
 * One user record with id, type, attributes and related segment links.
 */
package io.velbetia.gamechanger.models.user_segments

data class Data(
    val attributes: Attributes?,
    val id: String?,
    val relationships: Relationships?,
    val type: String?
)
