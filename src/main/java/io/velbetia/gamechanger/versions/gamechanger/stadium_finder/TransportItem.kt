/*
 * One transport category: a spinner title, its Item rows and an id.
 */
package io.velbetia.gamechanger.versions.gamechanger.stadium_finder

data class TransportItem(
    val title: String,
    val items: List<Item>,
    val id: String
)
