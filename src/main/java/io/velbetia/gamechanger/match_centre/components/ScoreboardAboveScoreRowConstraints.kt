/*
 * Constraint block that places a composable above the score row, its bottom one padding above the
 * row's top, and centres it horizontally on the row.
 */
package io.velbetia.gamechanger.match_centre.components

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ScoreboardAboveScoreRowConstraints(
    private val scoreRow: ConstrainedLayoutReference,
    private val padding: Dp,
) : (ConstrainScope) -> Unit {
    override fun invoke(r: ConstrainScope) = with(r) {
        bottom.linkTo(scoreRow.top, margin = padding)
        centerHorizontallyTo(scoreRow)
    }
}
