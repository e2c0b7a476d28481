/*
 * Lazily yields the quiz page's parent fragment; requireParentFragment throws if there is none.
 */
package com.torsano.ui.pager.pages

import androidx.fragment.app.Fragment

internal class FragmentParentProvider(private val owner: QuizPageFragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return owner.requireParentFragment()
    }
}
