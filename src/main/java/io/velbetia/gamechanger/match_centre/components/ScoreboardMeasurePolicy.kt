/*
 * Measure policy that delegates sizing to a Measurer2 with an inline constraint set, then passes
 * the filled placeable map to ScoreboardPlacementLayout for placement. Reading both MutableState
 * values inside measure subscribes this pass to them, so a change to either triggers
 * remeasurement.
 */
package io.velbetia.gamechanger.match_centre.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

internal class ScoreboardMeasurePolicy(
    private val contentTracker: MutableState<Any?>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Any?>,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // performMeasure fills this map, and the placement block reads the same instance, so it
        // must not be rebuilt between the two.
        val placeableMap = LinkedHashMap<Measurable, Placeable>()
        contentTracker.value // tracking for changes...
        val (width, height) = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeableMap,
            optimizationLevel,
        )
        remeasureRequesterState.value // tracking..
        return layout(width, height, placementBlock = ScoreboardPlacementLayout(measurer, measurables, placeableMap))
    }
}
