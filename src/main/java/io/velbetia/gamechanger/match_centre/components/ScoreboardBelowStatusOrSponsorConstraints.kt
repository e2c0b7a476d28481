/*
 * Constraint block that hangs a composable one padding below the sponsor or the status text, but
 * centres it on the score row rather than on that anchor.
 */
package io.velbetia.gamechanger.match_centre.components

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ScoreboardBelowStatusOrSponsorConstraints(
    private val matchSponsorExists: Boolean,
    private val sponsor: ConstrainedLayoutReference,
    private val statusText: ConstrainedLayoutReference,
    private val padding: Dp,
    private val scoreRow: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(r: ConstrainScope) = with(r) {
        // When matchSponsorExists is false, the sponsor reference is ignored and the status text's
        // bottom becomes the anchor.
        top.linkTo((if (matchSponsorExists) sponsor else statusText).bottom, margin = padding)
        centerHorizontallyTo(scoreRow)
    }
}
