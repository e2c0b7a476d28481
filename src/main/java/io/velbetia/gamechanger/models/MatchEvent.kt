package io.velbetia.gamechanger.models

/**
 * One event of a player in a match, shown next to the player in the line-up: eventType is the
 * goal type, card type or "Substitution", time the match minute.
 */
data class MatchEvent(
    val eventType: String?,
    val playerName: String?,
    val time: String?
)
