package com.torsano.cliprefactoring.presentation.clip.single

import androidx.compose.runtime.MutableLongState

import com.torsano.ui.util.ClickHandler

/**
 * The window is shared through lastClickTime, so every action built on the same state debounces
 * together.
 */
class DebouncedClickAction(
    private val lastClickTime: MutableLongState,
    private val clickHandler: ClickHandler
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // Ignore clicks that come within one second of the last accepted one.
        if (currentTime - lastClickTime.longValue < 1000L) {
            return
        }

        // Only accepted clicks move the window. Clicks at 5000, 5900 and 6000 ms: the second is
        // dropped and the third passes.
        lastClickTime.longValue = currentTime
        clickHandler.onClick()
    }
}
