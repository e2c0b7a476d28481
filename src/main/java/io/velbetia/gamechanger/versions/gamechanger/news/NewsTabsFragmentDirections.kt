/*
 * Lets this screen reach the bottom sheet by calling the directions of the shared main navigation
 * graph.
 */
package io.velbetia.gamechanger.versions.gamechanger.news

import androidx.navigation.NavDirections
import io.velbetia.gamechanger.NavGraphMainDirections

class NewsTabsFragmentDirections private constructor() {
    companion object {
        fun navigationBottomSheet(): NavDirections = NavGraphMainDirections.navigationBottomSheet()
    }
}
