/*
 * Days, hours, minutes and seconds of a countdown, each zero by default.
 */
package io.velbetia.gamechanger.match_centre.components

internal data class CountdownValue(
    val days : Long = 0,
    val hours : Long = 0,
    val minutes : Long = 0,
    val seconds : Long = 0,
)
