/*
 * Fragment with no behaviour that declares a listener interface of four no-argument callbacks,
 * which nothing here calls.
 */
package io.velbetia.gamechanger.billing

import androidx.fragment.app.Fragment

class BillingSubscribeFragment: Fragment() {

    interface BillingFragmentListener {

        fun requestLogin()

        fun onSubscribeComplete()

        fun onSubscribeFailed()

        fun linkingPurchaseToUser()

    }

}
