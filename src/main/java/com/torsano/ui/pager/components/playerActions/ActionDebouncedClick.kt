package com.torsano.ui.pager.components.playerActions

import androidx.compose.runtime.MutableLongState

class ActionDebouncedClick(
    private val clickTime: MutableLongState,
    private val action: ShareAction,
) : () -> Unit {

    /**
     * this is the instance that is called when the `onClick` of the `clickable` modifier is invoked
     */
    override fun invoke() {
        val now = System.currentTimeMillis()
        // Clicks less than 1000 ms after the last accepted one are dropped, and the stored time
        // moves only on accepted clicks.
        if((now - clickTime.longValue) < 1000L)
            return

        clickTime.longValue = now
        action.onClick()
    }
}
