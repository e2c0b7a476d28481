/*
 * Casts the fragment returned by SearchFragmentOwnerProvider to ViewModelStoreOwner; an object of
 * another type throws ClassCastException.
 */
package com.torsano.ui.search

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreOwnerProvider(
    private val ownerProvider: SearchFragmentOwnerProvider,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner =
        ownerProvider() as ViewModelStoreOwner
}
