/*
 * Returns the ViewModelStore of a lazily resolved owner, resolving the lazy on the first call.
 */
package com.torsano.ui.pager.pages

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class FragmentViewModelStoreLambda(private val viewModelLazy: Lazy<ViewModelStoreOwner>) :
    Function0<ViewModelStore> {
  override fun invoke(): ViewModelStore = viewModelLazy.value.viewModelStore
}
