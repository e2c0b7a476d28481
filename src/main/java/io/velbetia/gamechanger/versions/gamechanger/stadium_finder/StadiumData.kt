/*
 * Groups a stadium title, its image and its transport items.
 */
package io.velbetia.gamechanger.versions.gamechanger.stadium_finder

data class StadiumData(
    val title: String,
    val image: StadiumImage,
    val dataItems: List<TransportItem>
)
