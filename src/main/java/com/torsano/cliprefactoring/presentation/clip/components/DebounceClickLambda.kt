/*
 * Runs the handler's onClick only when at least 300 ms have passed since the last accepted click.
 * For example, with the last click at 1000, a click at 1200 is dropped and one at 1300 runs.
 */
package com.torsano.cliprefactoring.presentation.clip.components

import androidx.compose.runtime.MutableLongState
import com.torsano.ui.util.ClickHandler

internal class DebounceClickLambda(
    private val lastClickTime: MutableLongState,
    private val holder: ClickHandler,
) : () -> Unit {

    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime.longValue >= 300L) {
            lastClickTime.longValue = currentTime
            (holder.onClick as () -> Unit)()
        }
    }
}
