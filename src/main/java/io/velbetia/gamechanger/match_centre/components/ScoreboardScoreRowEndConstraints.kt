/*
 * Constraint block that puts a composable directly after the score row's end edge, centred
 * vertically between the row's top and bottom, with no margin.
 */
package io.velbetia.gamechanger.match_centre.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ScoreboardScoreRowEndConstraints(
    private val scoreRow: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(r: ConstrainScope) = with(r) {
        top.linkTo(scoreRow.top)
        bottom.linkTo(scoreRow.bottom)
        start.linkTo(scoreRow.end)
    }
}
