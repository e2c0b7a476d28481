/*
 * Renders the lineup row for the player at a given index, passing the team's whole player list
 * alongside it.
 */
package io.velbetia.gamechanger.match_centre.components.lineups

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import io.velbetia.gamechanger.models.match_centre.TeamDatum
import io.velbetia.gamechanger.models.match_centre.TeamPlayer

class LineUpsPlayerItem1(
  private val items: List<TeamPlayer?>,
  private val teamData: TeamDatum,
) : @Composable LazyItemScope.(Int) -> Unit {
  @Composable
  override fun invoke(it: LazyItemScope, index: Int) {
      val item = (items[index])
      // A null entry throws NullPointerException here, so items must hold no nulls.
      LineupPlayerRow(item!!, teamPlayers = teamData.teamPlayers)
  }
}
