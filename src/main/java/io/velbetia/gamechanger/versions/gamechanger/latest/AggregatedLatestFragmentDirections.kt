/*
 * Exposes the main graph's bottom-sheet navigation action through this fragment's directions
 * object by delegating straight to NavGraphMainDirections.
 */
package io.velbetia.gamechanger.versions.gamechanger.latest

import androidx.navigation.NavDirections
import io.velbetia.gamechanger.NavGraphMainDirections

class AggregatedLatestFragmentDirections private constructor() {
    companion object {
        fun navigationBottomSheet(): NavDirections {
            return NavGraphMainDirections.navigationBottomSheet()
        }
    }
}
