/*
 * Gives this screen a bottom sheet navigation action by delegating to the main graph's shared
 * directions. The class cannot be instantiated.
 */
package io.velbetia.gamechanger.ticketing.fortress.ui

import androidx.navigation.NavDirections

import io.velbetia.gamechanger.NavGraphMainDirections

class FortressTicketingActivityDirections private constructor() {
    companion object {
        fun navigationBottomSheet(): NavDirections {
            return NavGraphMainDirections.navigationBottomSheet()
        }
    }
}
