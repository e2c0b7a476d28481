/*
 * Activity whose onCreate only calls the superclass, setting no content view of its own.
 */
package io.velbetia.gamechanger.billing

import android.app.Activity
import android.os.Bundle

class BillingManagementActivity: Activity() {

    /* Lifecycle */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

}
