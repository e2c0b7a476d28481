package io.velbetia.gamechanger.ui.onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * One page per onboarding step; each page builds a new fragment from its step factory.
 */
class ProOnboardingPagingAdapter(
    activity: FragmentActivity,
    private val steps: List<() -> Fragment>
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = steps.size

    override fun createFragment(position: Int): Fragment = steps[position]()
}
