/*
 * Exposes the matches screen's single navigation action by delegating to the main graph's
 * bottom-sheet direction.
 */
package io.velbetia.gamechanger.versions.gamechanger.matches

import androidx.navigation.NavDirections
import io.velbetia.gamechanger.NavGraphMainDirections

class MatchesFragmentDirections private constructor() {
  companion object {
    fun navigationBottomSheet(): NavDirections =
        NavGraphMainDirections.navigationBottomSheet()
  }
}
