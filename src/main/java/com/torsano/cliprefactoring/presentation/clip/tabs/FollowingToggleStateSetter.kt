/*
 * A focus-change callback that writes the new value into both a Compose Boolean state and the
 * ClickHandler's flag.
 */
package com.torsano.cliprefactoring.presentation.clip.tabs

import androidx.compose.runtime.MutableState
import com.torsano.ui.util.ClickHandler

internal class FollowingToggleStateSetter(
    private val flag: ClickHandler,
    private val flagState: MutableState<Boolean>,
) : Function1<Boolean, Unit> {
    override fun invoke(enabled: Boolean) {
        // Both writes carry the same value, so the Compose state and the handler agree after every
        // call.
        flagState.value = enabled
        flag.flag = enabled
    }
}
