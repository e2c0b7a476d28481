/*
 * Groups a team's players by position, with staff and a mutable loaned list that defaults to
 * empty.
 */
package io.velbetia.gamechanger.models

data class Squad(
    val goalkeepers: List<Player>,
    val defenders: List<Player>,
    val midfielders: List<Player>,
    val forwards: List<Player>,
    val staff: List<Player>,
    var loaned: List<Player> = emptyList()
)
