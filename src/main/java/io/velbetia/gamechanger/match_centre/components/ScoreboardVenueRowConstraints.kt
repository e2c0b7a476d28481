/*
 * Constraint block that pins a composable near the parent's top-end corner, inset by padding on
 * both edges, and links its bottom to the venue row's bottom, so it sits between those two edges.
 */
package io.velbetia.gamechanger.match_centre.components

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ScoreboardVenueRowConstraints(
    private val padding: Dp,
    private val venueRow: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(r: ConstrainScope) = with(r) {
        top.linkTo(parent.top, margin = padding)
        end.linkTo(parent.end, margin = padding)
        bottom.linkTo(venueRow.bottom)
    }
}
