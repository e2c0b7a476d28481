package com.torsano.ui.util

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
}
