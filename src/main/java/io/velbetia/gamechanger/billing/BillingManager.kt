/*
 * Keeps one process-wide BillingManager reached through getInstance; billingEnabled always returns
 * false, and the other methods have empty bodies, so callbacks passed to initialise or
 * queryPurchases are never invoked.
 */
package io.velbetia.gamechanger.billing

import android.app.Activity
import android.graphics.Typeface

// Billing is disabled; the methods below are stubs
class BillingManager(var activity: Activity) {

    companion object {

        private val TAG = "BillingManager"

        lateinit var INSTANCE: BillingManager

        @JvmStatic
        fun getInstance(activity: Activity): BillingManager {

            // Only the first call's activity is stored; later calls return that instance even if
            // given a different activity.
            if (!BillingManager.Companion::INSTANCE.isInitialized)
                BillingManager.INSTANCE =
                    BillingManager(activity)

            return BillingManager.INSTANCE
        }

    }

    public fun setCustomFonts(primaryFont: Typeface, secondaryFont: Typeface) {
    }

    fun billingEnabled(): Boolean {
        return false
    }

    public fun initialise(callback: BillingInitialiserCallack) {
    }

    public fun queryPurchases(callback: BillingQueryPurchasesCallback) {
    }

}
