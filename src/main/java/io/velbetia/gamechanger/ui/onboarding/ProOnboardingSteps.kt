package io.velbetia.gamechanger.ui.onboarding

import androidx.fragment.app.Fragment

/**
 * The onboarding pages in the order they are shown; the last one finishes the flow.
 */
object ProOnboardingSteps {
    val steps: List<() -> Fragment> = listOf(
        { ProOnboardingNotificationFragment() },
        { ProOnboardingLocationFragment() },
        { ProOnboardingCompleteFragment() }
    )
}
