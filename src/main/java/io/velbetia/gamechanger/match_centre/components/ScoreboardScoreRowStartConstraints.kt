/*
 * Constraint block that puts a composable directly before the score row's start edge, centred
 * vertically between the row's top and bottom, with no margin.
 */
package io.velbetia.gamechanger.match_centre.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ScoreboardScoreRowStartConstraints(
    private val scoreRow: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(r: ConstrainScope) = with(r) {
        top.linkTo(scoreRow.top)
        bottom.linkTo(scoreRow.bottom)
        end.linkTo(scoreRow.start)
    }
}
