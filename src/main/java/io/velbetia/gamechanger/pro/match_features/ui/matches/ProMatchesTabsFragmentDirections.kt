/*
 * Exposes navigationGames for this screen by returning the main navigation graph's navigationGames
 * directions unchanged, so callers reach the shared destination.
 */
package io.velbetia.gamechanger.pro.match_features.ui.matches

import androidx.navigation.NavDirections

import io.velbetia.gamechanger.NavGraphMainDirections

class ProMatchesTabsFragmentDirections private constructor() {
    companion object {
        fun navigationGames(): NavDirections {
            return NavGraphMainDirections.navigationGames()
        }
    }
}
