/*
 * Builds, as a function object, a Modifier chain. It starts from conditional with a
 * BooleanStateSetter made from the click handler and pressed state. It adds a 2dp border, then
 * sends clicks to handleClick through debounceClickable.
 */
package com.torsano.cliprefactoring.presentation.clip.components

import androidx.compose.foundation.border
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.torsano.ui.common.conditional
import com.torsano.ui.common.debounceClickable
import com.torsano.ui.util.ClickHandler

// ============================================================================
// MODIFIER: Apply debounced border and clickable
// ============================================================================
class DebouncedBorderModifier(private val clipState: ClickHandler, private val pressedState: MutableState<Boolean>): ()->Modifier {
    override fun invoke(): Modifier {
        // The border color reads isPressed.value when invoke runs: white if pressed, transparent
        // otherwise.
        return conditional(Modifier, BooleanStateSetter(clipState, pressedState))
            .border(2.dp, if (clipState.isPressed.value) Color.White else Color.Transparent)
            .debounceClickable(onClick = clipState::handleClick)
    }
}
