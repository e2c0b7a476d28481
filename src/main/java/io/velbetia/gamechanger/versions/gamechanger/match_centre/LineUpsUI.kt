/*
 * Defines a closed set of three variants: a team player entry, a title text, or an empty-segment
 * text.
 */
package io.velbetia.gamechanger.versions.gamechanger.match_centre

import io.velbetia.gamechanger.models.match_centre.TeamPlayer

/**
 * Being sealed, a when over these variants can be exhaustive without an else branch.
 */
sealed class LineUpsUI {
  data class Item(val data: TeamPlayer) : LineUpsUI()
  data class Title(val title: String) : LineUpsUI()
  data class EmptySegment(val empty: String) : LineUpsUI()
}
