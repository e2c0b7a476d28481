/*
 * Constraint block that places a composable under the score row, its top one padding below the
 * row's bottom, and centres it horizontally on the row.
 */
package io.velbetia.gamechanger.match_centre.components

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ScoreboardBelowScoreRowConstraints(
    private val scoreRow: ConstrainedLayoutReference,
    private val padding: Dp,
) : (ConstrainScope) -> Unit {
    override fun invoke(r: ConstrainScope) = with(r) {
        top.linkTo(scoreRow.bottom, margin = padding)
        centerHorizontallyTo(scoreRow)
    }
}
