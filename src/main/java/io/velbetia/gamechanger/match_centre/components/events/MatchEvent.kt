/*
 * Holds one match event's display data, with the added time, assist name and sub-label optional.
 */
package io.velbetia.gamechanger.match_centre.components.events

internal data class MatchEvent(
    val minute: String,
    val addedTime: String? = null,
    val name: String,
    val assistName: String? = null,
    val subLabel: String? = null
)
