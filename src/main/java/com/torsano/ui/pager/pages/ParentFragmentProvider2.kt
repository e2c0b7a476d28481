/*
 * Lazily yields the image page's parent fragment; requireParentFragment throws if there is none.
 */
package com.torsano.ui.pager.pages

import androidx.fragment.app.Fragment

internal class ParentFragmentProvider2(private val owner: ImagePageFragment2) : () -> Fragment {
    override fun invoke(): Fragment {
        return owner.requireParentFragment()
    }
}
