/*
 * Holds a title, a StadiumImage and the list of transport categories.
 */
package io.velbetia.gamechanger.versions.gamechanger.stadium_finder

data class TransportData(
    val title: String,
    val image: StadiumImage,
    val dataItems: List<TransportItem>
)
