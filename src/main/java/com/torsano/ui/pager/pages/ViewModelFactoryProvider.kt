/*
 * Chooses the view model factory: the lazily resolved owner's default factory when it has one,
 * otherwise the image page fragment's own default factory.
 */
package com.torsano.ui.pager.pages

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ViewModelFactoryProvider(
  private val fragmentOwner: ImagePageFragment2,
  private val viewModelLazy: Lazy<ViewModelStoreOwner>,
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
  override fun invoke(): ViewModelProvider.Factory {
    // Reading the lazy value here resolves the owner on first call.
    return (viewModelLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
      ?: fragmentOwner.defaultViewModelProviderFactory
  }
}
