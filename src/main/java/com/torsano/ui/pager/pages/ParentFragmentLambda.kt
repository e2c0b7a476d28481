/*
 * Returns the given fragment's parent fragment; requireParentFragment throws IllegalStateException
 * when there is no parent.
 */
package com.torsano.ui.pager.pages

import androidx.fragment.app.Fragment

class ParentFragmentLambda(private val fragment: NativeAdFragment) : Function0<Fragment> {
    override operator fun invoke(): Fragment {
        return fragment.requireParentFragment()
    }
}
