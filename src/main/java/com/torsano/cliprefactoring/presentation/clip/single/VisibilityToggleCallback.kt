package com.torsano.cliprefactoring.presentation.clip.single

import androidx.compose.runtime.MutableState
import com.torsano.ui.util.ClickHandler

/**
 * Stores a new visibility value in [visibleState] and on [callback].
 */
internal class VisibilityToggleCallback(
    private val callback: ClickHandler,
    private val visibleState: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // Both stores get the same value, keeping Compose state and callback.pipVisible in step.
        visibleState.value = value
        callback.pipVisible = value
    }
}
