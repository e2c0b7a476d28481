package com.torsano.ui.util

import android.view.KeyEvent
import android.view.ViewGroup

/**
 * Keyboard focus for an activity's content view: the views registered here are the targets of
 * key navigation, in the order they were registered.
 */
internal class ActionDispatcher(val activityView: ViewGroup) {

    private val targets = mutableListOf<ViewImpression>()

    /** Adds the view once; registering it again keeps its first position. */
    fun register(target: ViewImpression) {
        if (target !in targets) targets.add(target)
    }

    fun unregister(target: ViewImpression) {
        targets.remove(target)
    }

    private val handlers = mutableListOf<ClickHandler>()

    /** Adds a Compose element's click target once, like [register] for views. */
    fun register(target: ClickHandler) {
        if (target !in handlers) handlers.add(target)
    }

    fun unregister(target: ClickHandler) {
        handlers.remove(target)
    }

    /**
     * DPAD keys move the selection through the registered click targets, in order; center and
     * enter click the selected one. Returns whether the key was used.
     */
    fun dispatch(event: KeyEvent): Boolean {
        if (event.action != KeyEvent.ACTION_DOWN || handlers.isEmpty()) return false
        val index = handlers.indexOfFirst { it.selected }
        when (event.keyCode) {
            KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER ->
                handlers.getOrNull(index)?.onClick?.invoke() ?: return false
            KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT -> select(index, index + 1)
            KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_LEFT -> select(index, index - 1)
            else -> return false
        }
        return true
    }

    private fun select(from: Int, to: Int) {
        handlers.getOrNull(from)?.selected = false
        handlers[to.coerceIn(0, handlers.lastIndex)].selected = true
    }
}
