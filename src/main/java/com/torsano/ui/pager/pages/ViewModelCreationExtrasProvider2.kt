/*
 * Supplies the default creation extras of the lazily resolved owner, falling back to
 * CreationExtras.Empty when the owner is null or has no default factory.
 */
package com.torsano.ui.pager.pages

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class ViewModelCreationExtrasProvider2(private val viewModelLazy: Lazy<ViewModelStoreOwner?>) :
    () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return (viewModelLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
