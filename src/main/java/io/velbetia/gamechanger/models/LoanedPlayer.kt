/*
 * Pairs a type and id with nested LoanedPlayerAttributes, and all three may be null.
 */
package io.velbetia.gamechanger.models

data class LoanedPlayer(
    val type: String?,
    val id: String?,
    val attributes: LoanedPlayerAttributes?
)
