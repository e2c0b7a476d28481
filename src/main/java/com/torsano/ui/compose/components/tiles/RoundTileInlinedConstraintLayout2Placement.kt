/*
 * Placement step that passes the scope, measurables and placeables from one measure pass straight
 * to measurer.performLayout, which positions the children.
 */
package com.torsano.ui.compose.components.tiles

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class RoundTileInlinedConstraintLayout2Placement(val measurer: Measurer2, val measurables: List<Measurable>, val placeables: Map<Measurable, Placeable>) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(scope: Placeable.PlacementScope) {
        return measurer.performLayout(scope, measurables, placeables)
    }
}
