/*
 * Stores each measured width into a Compose Dp state, so anything reading that state sees the
 * latest width.
 */
package com.torsano.cliprefactoring.presentation.clip.tabs

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp

internal class FollowingWidthStateSetter(
    private val widthState: MutableState<Dp>,
) : Function1<Dp, Unit> {
    override fun invoke(width: Dp) {
        // A later measurement simply overwrites the earlier one.
        widthState.value = width
    }
}
