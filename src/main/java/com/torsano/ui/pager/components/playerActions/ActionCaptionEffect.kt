/*
 * Works as a DisposableEffect body: invoking it registers toggleState with the listener, then
 * returns a PlayerClipUnregisterEffect built from the same pair as the effect's result.
 */
package com.torsano.ui.pager.components.playerActions

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import com.torsano.ui.util.ActionDispatcher
import com.torsano.ui.util.ClickHandler

class ActionCaptionEffect(
    val listener: ActionDispatcher?,
    val toggleState: ClickHandler,
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // Registration is skipped when listener is null.
        listener?.register(toggleState)
        return PlayerClipUnregisterEffect(
            listener,
            toggleState
        )
    }
}
