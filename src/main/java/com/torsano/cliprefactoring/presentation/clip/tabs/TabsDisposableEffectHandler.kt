/*
 * Acts as a DisposableEffect body. When the effect starts, it registers both click handlers with
 * the dispatcher, first then second, and it returns a ListenerRemovalEffect built from the same
 * dispatcher and handlers for use when the effect is disposed.
 */
package com.torsano.cliprefactoring.presentation.clip.tabs

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import com.torsano.ui.util.ActionDispatcher
import com.torsano.ui.util.ClickHandler

internal class TabsDisposableEffectHandler(
    private val owner: ActionDispatcher?,
    private val firstListener: ClickHandler,
    private val secondListener: ClickHandler,
) : Function1<DisposableEffectScope, DisposableEffectResult> {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // With a null dispatcher nothing is registered, yet the removal effect is still built,
        // holding the null owner.
        owner?.apply {
            add(firstListener)
            add(secondListener)
        }
        // The same handler instances go into the result, so disposal works on exactly what was
        // added here.
        return ListenerRemovalEffect(
            owner = owner,
            firstListener = firstListener,
            secondListener = secondListener,
        )
    }
}
