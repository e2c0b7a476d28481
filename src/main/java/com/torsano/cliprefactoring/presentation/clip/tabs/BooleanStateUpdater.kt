/*
 * Each call writes the same boolean to the Compose state and to the click handler's enabled flag,
 * keeping the two in step.
 */
package com.torsano.cliprefactoring.presentation.clip.tabs

import androidx.compose.runtime.MutableState
import com.torsano.ui.util.ClickHandler

internal class BooleanStateUpdater (
    private val target: ClickHandler,
    private val state: MutableState<Boolean>
): (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        state.value = value
        target.isEnabled = value
    }
}
