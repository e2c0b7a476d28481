/*
 * Exposes the shared graph's bottom-sheet navigation action through a class with no instances.
 */
package io.velbetia.gamechanger.videos2.ui.fragments

import androidx.navigation.NavDirections
import io.velbetia.gamechanger.NavGraphMainDirections

class Videos2MainFragmentDirections private constructor() {
  companion object {
    fun navigationBottomSheet(): NavDirections {
      return NavGraphMainDirections.navigationBottomSheet()
    }
  }
}
