/*
 * Provides this fragment's only navigation action by forwarding to the main graph's bottom-sheet
 * directions; the holder class itself cannot be instantiated.
 */
package io.velbetia.gamechanger.versions.gamechanger.teams

import androidx.navigation.NavDirections

import io.velbetia.gamechanger.NavGraphMainDirections

class TeamTabsFragmentDirections private constructor() {
  companion object {
    fun navigationBottomSheet(): NavDirections = NavGraphMainDirections.navigationBottomSheet()
  }
}
