/*
 * A focus-change callback that writes the new flag into both a Compose Boolean state and the
 * ClickHandler's flag.
 */
package com.torsano.cliprefactoring.presentation.clip.tabs

import androidx.compose.runtime.MutableState
import com.torsano.ui.util.ClickHandler

internal class FollowingFlagStateSetter(
    private val flag: ClickHandler,
    private val flagState: MutableState<Boolean>,
) : Function1<Boolean, Unit> {
    override fun invoke(hasFlag: Boolean) {
        // The two writes always carry the same value, so both stores agree after every call.
        flagState.value = hasFlag
        flag.flag = hasFlag
    }
}
