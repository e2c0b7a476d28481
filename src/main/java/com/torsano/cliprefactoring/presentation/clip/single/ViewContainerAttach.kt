package com.torsano.cliprefactoring.presentation.clip.single

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * Lambda to attach a view to a FrameLayout container.
 *
 * Ensures only a single child exists in the container and detaches the view from its old
 * parent if needed. Calls [relayoutWhenLaidOut] unless [animate] is set and the view was
 * already in the container.
 */
internal class ViewContainerAttach(
    private val view: View,
    private val animate: Boolean,
    private val onAttached: () -> Unit
): (FrameLayout) -> Unit {
    override fun invoke(container: FrameLayout) {
        // Read before any reattachment; it later lets an animated view already in this container
        // skip relayout.
        val hasRightParent = view.parent == container
        // Example: view present but not at index 0 is removed, the container cleared, then view
        // re-added as the only child.
        if (view.parent != container || container.getChildAt(0) != view) {
            (view.parent as? ViewGroup)?.removeView(view)
            if (container.childCount > 0) container.removeAllViews()
            if (view.parent == null) container.addView(view)
        }
        if (!animate || !hasRightParent) {
            container.relayoutWhenLaidOut(view, onAttached)
        }
    }
}
