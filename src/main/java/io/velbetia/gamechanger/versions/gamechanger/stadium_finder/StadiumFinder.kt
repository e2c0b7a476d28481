/*
 * Gathers stadium finder data: image, transport, address, stadium details, title and map.
 */
package io.velbetia.gamechanger.versions.gamechanger.stadium_finder

data class StadiumFinder(
    val image: StadiumImage,
    val transportData: TransportData,
    val address: String,
    val stadiumData: StadiumData,
    val title: String,
    val map: Map
)
