/*
 * Constraint block that anchors a composable to the parent's top-start corner, offset down by
 * padding but flush at the start.
 */
package io.velbetia.gamechanger.match_centre.components

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope

internal class ScoreboardTopStartConstraints(
    private val padding: Dp,
) : (ConstrainScope) -> Unit {
    override fun invoke(r: ConstrainScope) = with(r) {
        top.linkTo(parent.top, margin = padding)
        start.linkTo(parent.start)
    }
}
