/*
 * Exposes ProOnboardingActivity as the activity class to launch for this onboarding.
 */
package io.velbetia.gamechanger

import android.app.Activity

import io.velbetia.gamechanger.ui.onboarding.ProOnboardingActivity

object OnboardingUzDynamicFeature {
    fun getActivityClass(): Class<out Activity> = ProOnboardingActivity::class.java
}
