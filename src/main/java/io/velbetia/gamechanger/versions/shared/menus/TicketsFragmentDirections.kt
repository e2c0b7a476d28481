package io.velbetia.gamechanger.versions.shared.menus

import androidx.navigation.NavDirections

import io.velbetia.gamechanger.NavGraphMainDirections

/**
 * Offers this screen's navigation action to the games destination by forwarding to the main
 * graph's shared action.
 */
class TicketsFragmentDirections private constructor(){

  companion object {
    fun navigationGames(): NavDirections {
      return NavGraphMainDirections.navigationGames()
    }
  }
}
