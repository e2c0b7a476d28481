/*
 * Gives the account screen its navigation directions; the bottom-sheet action reuses the main
 * graph's direction.
 */
package io.velbetia.gamechanger.versions.gamechanger.account

import androidx.navigation.NavDirections

import io.velbetia.gamechanger.NavGraphMainDirections

class AccountFragmentDirections private constructor() {
  companion object {
    fun navigationBottomSheet(): NavDirections = NavGraphMainDirections.navigationBottomSheet()
  }
}
