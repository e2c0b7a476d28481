/*
 * Gives this screen its single navigation action by delegating to the graph-wide bottom-sheet
 * direction.
 */
package io.velbetia.gamechanger.versions.gamechanger.stadium_finder

import androidx.navigation.NavDirections
import io.velbetia.gamechanger.NavGraphMainDirections

class StadiumFinderFragmentDirections private constructor() {
    companion object {
        fun navigationBottomSheet(): NavDirections = NavGraphMainDirections.navigationBottomSheet()
    }
}
