/*
 * Placement block that replays a finished measure pass by asking the measurer to place the
 * measurables using the placeables recorded in the map during measurement.
 */
package io.velbetia.gamechanger.match_centre.components

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class ScoreboardPlacementLayout(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: Map<Measurable, Placeable>,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(p: Placeable.PlacementScope) {
        measurer.performLayout(p, measurables, placeableMap)
    }
}
