package com.torsano.ui.di.compose

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Hands a list its own ViewModelStore, so its view models live as long as that store.
 */
class ViewModelStoreOwnerWrapper(
    override val viewModelStore: ViewModelStore
) : ViewModelStoreOwner

/**
 * Clears the store when the effect leaves the composition, which clears its view models.
 */
class ViewModelStoreDisposable(
    private val viewModelStore: ViewModelStore
) : DisposableEffectResult {
    override fun dispose() {
        viewModelStore.clear()
    }
}
