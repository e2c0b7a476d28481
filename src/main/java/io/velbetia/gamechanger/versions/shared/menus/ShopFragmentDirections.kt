/*
 * Gives this fragment's directions class, which cannot be instantiated, the shared graph's games
 * action.
 */
package io.velbetia.gamechanger.versions.shared.menus

import androidx.navigation.NavDirections

import io.velbetia.gamechanger.NavGraphMainDirections

class ShopFragmentDirections private constructor() {
    companion object {

        fun navigationGames(): NavDirections {
            return NavGraphMainDirections.navigationGames()
        }

    }

}
