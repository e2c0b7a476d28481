/*
 * Places one placeable at the top edge, shifted right by the given horizontal offset, for
 * ClipSingleMeasurePolicy's centered media.
 */
package com.torsano.ui.common.clip

import androidx.compose.ui.layout.Placeable

internal class ClipSinglePlacementBlock(
    private val placeable: Placeable,
    private val xOffset: Int) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        scope.run { placeable.place(xOffset, 0) }
    }
}
