/*
 * Routes this screen's bottom sheet navigation through the main graph's shared directions.
 */
package io.velbetia.gamechanger.rewards.club_cash

import androidx.navigation.NavDirections

import io.velbetia.gamechanger.NavGraphMainDirections

class ClubCashFragmentDirections private constructor() {
    companion object {
        fun navigationBottomSheet(): NavDirections {
            return NavGraphMainDirections.navigationBottomSheet()
        }
    }
}
