/*
 * Supplies CreationExtras for a ViewModelStoreOwner that is resolved lazily: the owner's default
 * extras when it has a default factory, otherwise the empty extras.
 */
package com.torsano.ui.pager.pages

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasLambda(private val viewModelLazy: Lazy<ViewModelStoreOwner>) : Function0<CreationExtras> {
    override operator fun invoke(): CreationExtras {
        // Reading value resolves the lazy owner on the first call.
        val owner = viewModelLazy.value
        val factory = owner as? HasDefaultViewModelProviderFactory
        if (factory != null) {
            return factory.defaultViewModelCreationExtras
        }
        // Owners without a default factory get CreationExtras.Empty, so no extras reach the
        // ViewModel factory.
        return CreationExtras.Empty
    }
}
