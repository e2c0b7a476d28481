/*
 * Navigation directions for the live screen. Its only action delegates to the main graph's
 * bottom-sheet action.
 */
package io.velbetia.gamechanger.versions.gamechanger.general

import androidx.navigation.NavDirections

import io.velbetia.gamechanger.NavGraphMainDirections

class LiveFragmentDirections private constructor() {
    companion object {
        fun navigationBottomSheet(): NavDirections {
            return NavGraphMainDirections.navigationBottomSheet()
        }
    }
}
