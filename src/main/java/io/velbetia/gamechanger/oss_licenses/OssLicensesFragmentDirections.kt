/*
 * Exposes the main graph's bottom-sheet navigation action from this screen; the private
 * constructor leaves only the companion function.
 */
package io.velbetia.gamechanger.oss_licenses

import androidx.navigation.NavDirections
import io.velbetia.gamechanger.NavGraphMainDirections

class OssLicensesFragmentDirections private constructor() {
  companion object {
    fun navigationBottomSheet(): NavDirections =
        NavGraphMainDirections.navigationBottomSheet()
  }
}
