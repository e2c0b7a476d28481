/*
 * Constraint block that links all four edges to the parent, centring the composable both ways,
 * then fixes its width to the given score row width.
 */
package io.velbetia.gamechanger.match_centre.components

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope

internal class ScoreboardFullWidthConstraints(
    private val scoreRowWidth: Dp,
) : (ConstrainScope) -> Unit {
    override fun invoke(r: ConstrainScope) = with(r) {
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        width = scoreRowWidth.asDimension()
    }
}
