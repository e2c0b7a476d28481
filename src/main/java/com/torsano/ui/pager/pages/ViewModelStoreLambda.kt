/*
 * Returns the ViewModelStore of a lazily resolved owner; each call reads the lazy, which resolves
 * the owner on the first call.
 */
package com.torsano.ui.pager.pages

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreLambda(private val viewModelLazy: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override operator fun invoke(): ViewModelStore {
        return viewModelLazy.value.viewModelStore
    }
}
