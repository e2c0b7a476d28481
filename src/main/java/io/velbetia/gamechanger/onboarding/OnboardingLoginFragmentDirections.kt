/*
 * Supplies the navigation action that leaves the onboarding login screen, as argument-free
 * NavDirections built from the action_login_next id.
 */
package io.velbetia.gamechanger.onboarding

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import io.velbetia.gamechanger.R

class OnboardingLoginFragmentDirections private constructor() {
  companion object {
    fun actionLoginNext(): NavDirections = ActionOnlyNavDirections(R.id.action_login_next)
  }
}
