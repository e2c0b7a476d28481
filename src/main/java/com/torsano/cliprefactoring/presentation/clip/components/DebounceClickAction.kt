/*
 * Runs the wrapped click only if at least 300 ms have passed since the last accepted click, and
 * stores that time in the shared state.
 */
package com.torsano.cliprefactoring.presentation.clip.components

import androidx.compose.runtime.MutableLongState

class DebounceClickAction(
    val lastClickTime: MutableLongState,
    val onClick: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        val now = System.currentTimeMillis()
        if (now - lastClickTime.longValue >= 300L) {
            lastClickTime.longValue = now
            onClick()
        }
    }
}
