/*
 * Holds one entry: id, title, description and a published flag.
 */
package io.velbetia.gamechanger.versions.gamechanger.stadium_finder

data class Item(
    val description: String,
    val published: Boolean,
    val id: String,
    val title: String
)
