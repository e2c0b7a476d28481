/*
 * Offers a single navigation action that delegates to the main graph's bottom-sheet direction; the
 * private constructor leaves only the companion function usable.
 */
package io.velbetia.gamechanger.versions.gamechanger.player_profile

import androidx.navigation.NavDirections

class StandardPlayerProfileActivityDirections private constructor() {
  public companion object {
    public fun navigationBottomSheet(): NavDirections =
        io.velbetia.gamechanger.NavGraphMainDirections.navigationBottomSheet()
  }
}
