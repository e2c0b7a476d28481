package io.velbetia.gamechanger

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * Holds no state; the companion only builds the graph's global directions, without arguments.
 */
class NavGraphMainDirections private constructor() {
  companion object {
    fun navigationBottomSheet(): NavDirections =
        ActionOnlyNavDirections(R.id.navigation_bottom_sheet)

    fun navigationGames(): NavDirections =
        ActionOnlyNavDirections(R.id.navigation_games)
  }
}
