/*
 * Constraint block that stacks a composable one padding below the status text and centres it on
 * that text, so it follows the text horizontally.
 */
package io.velbetia.gamechanger.match_centre.components

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ScoreboardBelowStatusTextConstraints(
    private val statusText: ConstrainedLayoutReference,
    private val padding: Dp,
) : (ConstrainScope) -> Unit {
    override fun invoke(r: ConstrainScope) = with(r) {
        top.linkTo(statusText.bottom, margin = padding)
        centerHorizontallyTo(statusText)
    }
}
