/*
 * Exposes the graph-wide navigationGames action as a direction from this fragment.
 */
package io.velbetia.gamechanger.versions.shared.menus

import androidx.navigation.NavDirections
import io.velbetia.gamechanger.NavGraphMainDirections

class SocialLinksFragmentDirections private constructor() {
  companion object {
    fun navigationGames(): NavDirections = NavGraphMainDirections.navigationGames()
  }
}
