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
}
