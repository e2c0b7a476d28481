/*
 * Writes one boolean to both the Compose state and the handler's selected flag, so the two stay in
 * step.
 */
package com.torsano.cliprefactoring.presentation.clip.components

import androidx.compose.runtime.MutableState
import com.torsano.ui.util.ClickHandler

internal class BooleanStateSetter(
    private val holder: ClickHandler,
    private val state: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        state.value = value
        holder.selected = value
    }
}
