/*
 * Serves as a DisposableEffect body. It registers first and then second with the owner, does
 * nothing when the owner is null, and returns a DisposableEffectResult2 carrying all three, even a
 * null owner.
 */
package com.torsano.cliprefactoring.presentation.clip.components

import androidx.compose.runtime.DisposableEffectScope
import com.torsano.ui.util.ActionDispatcher
import com.torsano.ui.util.ClickHandler

internal class DisposableEffectLambda(
    private val owner: ActionDispatcher?,
    private val first: ClickHandler,
    private val second: ClickHandler
) : (DisposableEffectScope) -> DisposableEffectResult2 {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult2 {
        owner?.also {
            it.register(first)
            it.register(second)
        }
        return DisposableEffectResult2(owner, first, second)
    }
}
