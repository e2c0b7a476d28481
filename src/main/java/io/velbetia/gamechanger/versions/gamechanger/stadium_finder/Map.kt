/*
 * Map location: a link plus latitude and longitude, kept as strings.
 */
package io.velbetia.gamechanger.versions.gamechanger.stadium_finder

data class Map(
    val link: String,
    val lat: String,
    val long: String
)
