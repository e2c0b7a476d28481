/*
 * Exposes the main navigation graph's bottom-sheet action under this activity's name; the class
 * itself cannot be instantiated.
 */
package io.velbetia.gamechanger.notifications

import androidx.navigation.NavDirections
import io.velbetia.gamechanger.NavGraphMainDirections

class NotificationsActivityDirections private constructor() {
  companion object {
    fun navigationBottomSheet(): NavDirections = NavGraphMainDirections.navigationBottomSheet()
  }
}
