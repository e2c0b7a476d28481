/*
 * Compose disposable-effect body: on entering composition it registers the click handler with the
 * dispatcher, if one exists, then returns a result built from that same pair.
 */
package com.torsano.cliprefactoring.presentation.clip.components

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import com.torsano.ui.util.ActionDispatcher
import com.torsano.ui.util.ClickHandler

class ClipDisposableEffect(val registrar: ActionDispatcher?, val toggleState: ClickHandler) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // A null dispatcher skips registration, but a result object is still returned.
        registrar?.register(toggleState)
        return ClipDisposableEffectResult(registrar, toggleState)
    }
}
