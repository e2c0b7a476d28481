/*
 * Adapts a Rect callback into a LayoutCoordinates listener, passing the layout's bounds in root
 * coordinates on each invocation.
 */
package com.torsano.cliprefactoring.presentation.clip.components

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot

internal class OnBoundsChangedWrapper(private val callback: (Rect) -> Unit) : (LayoutCoordinates) -> Unit {
    override fun invoke(layoutCoordinates: LayoutCoordinates) {
        val bounds = layoutCoordinates.boundsInRoot()
        callback(bounds)
    }
}
