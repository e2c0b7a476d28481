/*
 * Wraps a coroutine scope in a CompositionScopedCoroutineScopeCanceller and stores it as the
 * composer's remembered value. The caller gets back the same object that the composition now
 * holds.
 */
package com.torsano.cliprefactoring.presentation.clip.list;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;

import kotlinx.coroutines.CoroutineScope;

public abstract class CompositionScopeHelper {
    public static CompositionScopedCoroutineScopeCanceller rememberScopeCanceller(CoroutineScope coroutineScope, Composer composer) {
        CompositionScopedCoroutineScopeCanceller compositionScopedCoroutineScopeCanceller = new CompositionScopedCoroutineScopeCanceller(coroutineScope);
        composer.updateRememberedValue(compositionScopedCoroutineScopeCanceller);
        return compositionScopedCoroutineScopeCanceller;
    }
}
