/*
 * Supplies a DisposableEffect body that wraps the ViewModelStore in a ViewModelStoreDisposable,
 * which Compose disposes when the effect leaves composition.
 */
package com.torsano.ui.di.compose

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.ViewModelStore

@Suppress("FunctionName")
fun ViewModelStoreDisposableEffect(viewModelStore: ViewModelStore): DisposableEffectScope.() -> DisposableEffectResult {
    return {
        ViewModelStoreDisposable(viewModelStore)
    }
}
