/*
 * Supplies the navigation action that leaves the onboarding welcome screen, as argument-free
 * NavDirections built from action_welcome_next.
 */
package io.velbetia.gamechanger.onboarding

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import io.velbetia.gamechanger.R

class OnboardingWelcomeFragmentDirections private constructor() {
  companion object {
    fun actionWelcomeNext(): NavDirections = ActionOnlyNavDirections(R.id.action_welcome_next)
  }
}
