/*
 * Groups per-club helpers: fragment factories, bottom sheet presenters and a lookup of the live
 * tab's position. The object holds no state of its own. getLiveTabIndex reads the adapter's shared
 * tab list at call time, so its answer depends on that list having been set first.
 */
package io.velbetia.gamechanger

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import io.velbetia.gamechanger.billing.BillingPromptCallback
import io.velbetia.gamechanger.onboarding.RegisterPromptBottomSheet
import io.velbetia.gamechanger.versions.gamechanger.account.AccountFragment
import io.velbetia.gamechanger.videos2.ui.adapters.Videos2MainFragmentStateAdapter
import io.velbetia.gamechanger.videos2.ui.fragments.Videos2AuthBottomSheet
import io.velbetia.gamechanger.videos2.ui.fragments.Videos2LiveFragment
import io.velbetia.gamechanger.videos2.ui.fragments.Videos2TabFragments

object BespokeLogicLfc {

    /**
     * Every caller gets a new instance, so no fragment is shared between hosts.
     */
    fun getLiveFragment(): Fragment {
        return Videos2LiveFragment()
    }

    /**
     * Returns a fresh instance on each call, like getLiveFragment.
     */
    fun getAccountFragment(): Fragment {
        return AccountFragment()
    }

    // Other helper methods for living in bespoke logic
    fun showRegistrationPrompt(supportFragmentManager: FragmentManager) {
        val bottomSheet = RegisterPromptBottomSheet.newInstance()
        // The fixed tag lets the fragment manager find this sheet again with findFragmentByTag.
        bottomSheet.show(
            supportFragmentManager,
            "RegisterPromptBottomSheet"
        )

    }

    fun showLoginPrompt(supportFragmentManager: FragmentManager) {
        val bottomSheet = Videos2AuthBottomSheet.newInstance()
        bottomSheet.show(
            supportFragmentManager,
            "Videos2AuthBottomSheet"
        )
    }

    fun getLiveTabIndex(): Int {
        val tabs = Videos2MainFragmentStateAdapter.tabTypes

        // indexOf gives -1 when LIVE is absent. For tabs [X, LIVE] this returns 1, while a null
        // list or one without LIVE falls back to 0.
        if (tabs != null && tabs.indexOf(Videos2TabFragments.LIVE) >= 0) {
            return tabs.indexOf(Videos2TabFragments.LIVE)
        }
        return 0
    }

    fun billingEnabledShowSubscribePromptBottomSheet(
        supportFragmentManager: FragmentManager,
        callback: BillingPromptCallback
    ) {
        // Intentionally empty
    }

    fun goToLiveEvents() {
        // Intentionally empty
    }
}
