/*
 * Returns the fragment itself, typed as Any, so that it can serve as an owner.
 */
package com.torsano.ui.search

internal class SearchFragmentOwnerProvider(private val fragment: SearchFragment) : () -> Any {
    override fun invoke(): Any =
        fragment
}
