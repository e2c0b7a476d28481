/*
 * Exposes the fragment's navigation action, which returns the main graph's bottom-sheet direction
 * unchanged.
 */
package io.velbetia.gamechanger.screen_builder.ui

import androidx.navigation.NavDirections
import io.velbetia.gamechanger.NavGraphMainDirections

class ScreenBuilderFragmentDirections private constructor() {
    companion object {
        fun navigationBottomSheet(): NavDirections = NavGraphMainDirections.navigationBottomSheet()
    }
}
