/*
 * Supplies CreationExtras taken from a lazily resolved ViewModelStoreOwner.
 */
package com.torsano.ui.pager.pages

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasLambda2(private val viewModelLazy: Lazy<ViewModelStoreOwner>) :
    Function0<CreationExtras> {
  override fun invoke(): CreationExtras {
    // Resolving the lazy here creates the owner on the first call.
    val owner = viewModelLazy.value
    val extrasOwner = if (owner is HasDefaultViewModelProviderFactory) owner else null
    // An owner that does not implement HasDefaultViewModelProviderFactory gets
    // CreationExtras.Empty rather than its own extras.
    return extrasOwner?.defaultViewModelCreationExtras ?: CreationExtras.Empty
  }
}
