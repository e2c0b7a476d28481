/*
 * Measures the tile's children through the measurer with the inline constraint set, sizes the
 * layout to the result, and hands placement to RoundTileInlinedConstraintLayout2Placement.
 * Placement works from the same measurables and placeables.
 */
package com.torsano.ui.compose.components.tiles

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

internal class RoundTileInlinedConstraintLayout2(val measureTrigger: MutableState<*>, val measurer: Measurer2, val dsl: ConstraintSetForInlineDsl, val optimization: Int, val layoutTrigger: MutableState<*>) : MeasurePolicy {

    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints) : MeasureResult {
        // A fresh map on every pass, filled by performMeasure and then shared with the placement
        // block, so placement never sees placeables from an earlier pass.
        val placeables = mutableMapOf<Measurable, Placeable>()
        // Reading the states subscribes this measure pass to their changes
        measureTrigger.value
        val size = measurer.performMeasure(
            constraints,
            layoutDirection,
            dsl,
            measurables,
            placeables,
            optimization
        )
        // layoutTrigger is read after measuring, so any change to it causes a new measure pass.
        layoutTrigger.value
        return layout(size.width, size.height, placementBlock = RoundTileInlinedConstraintLayout2Placement(measurer = measurer, measurables = measurables, placeables = placeables))
    }
}
