/*
 * Exposes the shared bottom-sheet navigation action from this fragment; cannot be instantiated.
 */
package io.velbetia.gamechanger.versions.gamechanger.squads

import androidx.navigation.NavDirections

import io.velbetia.gamechanger.NavGraphMainDirections

class SquadsTabsFragmentDirections private constructor() {
  companion object {
    fun navigationBottomSheet(): NavDirections = NavGraphMainDirections.navigationBottomSheet()
  }
}
