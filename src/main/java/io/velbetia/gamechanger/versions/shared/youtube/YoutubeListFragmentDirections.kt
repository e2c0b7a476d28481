/*
 * Exposes one navigation action by delegating to NavGraphMainDirections.navigationBottomSheet();
 * the private constructor leaves only the companion usable.
 */
package io.velbetia.gamechanger.versions.shared.youtube

import androidx.navigation.NavDirections
import io.velbetia.gamechanger.NavGraphMainDirections

class YoutubeListFragmentDirections private constructor() {
    companion object {
        fun navigationBottomSheet(): NavDirections = NavGraphMainDirections.navigationBottomSheet()
    }
}
