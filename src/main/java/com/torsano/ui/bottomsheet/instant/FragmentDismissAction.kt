/*
 * Tears the sheet down in two steps. First it queues a transaction that removes the fragment from
 * its parent manager. Then it takes the view found by the fragment's container id off the window's
 * root view.
 */
package com.torsano.ui.bottomsheet.instant

import android.view.View
import android.view.ViewGroup

internal class FragmentDismissAction(private val fragment: InstantSheetFragment) :
    () -> Unit {
    override fun invoke() {
        // The activity is fetched before the removal, while the fragment is still attached;
        // requireActivity throws once it is detached.
        val activity = fragment.requireActivity()
        val fragmentManager = fragment.parentFragmentManager
        // commit() is scheduled rather than run at once, so the view removal below happens before
        // the fragment is actually removed.
        fragmentManager
            .beginTransaction()
            .setReorderingAllowed(true)
            .remove(fragment)
            .commit()

        val decorView = activity.window.decorView.rootView
        val viewGroup = decorView as ViewGroup
        val view = activity.findViewById<View>(fragment.containerId.value)
        viewGroup.removeView(view)
    }
}
