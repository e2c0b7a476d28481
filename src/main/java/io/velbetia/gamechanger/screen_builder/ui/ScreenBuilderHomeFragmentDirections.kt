/*
 * Gives this screen a navigationGames action that returns the main navigation graph's
 * navigationGames directions as they are.
 */
package io.velbetia.gamechanger.screen_builder.ui

import androidx.navigation.NavDirections

import io.velbetia.gamechanger.NavGraphMainDirections

class ScreenBuilderHomeFragmentDirections private constructor() {
    companion object {
        fun navigationGames(): NavDirections {
            return NavGraphMainDirections.navigationGames()
        }
    }
}
