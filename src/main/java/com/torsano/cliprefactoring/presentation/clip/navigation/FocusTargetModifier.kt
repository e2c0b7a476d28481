/*
 * Builds the focus chain for a composable. While focus is not blocked, it adds a key handler and
 * the focus requester. It always adds a focus target whose focusability follows the blocked flag.
 */
package com.torsano.cliprefactoring.presentation.clip.navigation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusTarget
import androidx.compose.ui.input.key.onKeyEvent
import com.torsano.ui.common.conditional
import com.torsano.ui.util.ActionDispatcher

internal class FocusTargetModifier(
    private val focusBlocked: MutableState<Boolean>,
    private val focusRequester: FocusRequester,
    private val focusKeyHandler: ActionDispatcher?,
) : (Modifier) -> Modifier {
    override fun invoke(modifier: Modifier): Modifier {
        // The blocked flag is read once here when the modifier is built, and read again inside
        // focusProperties, so canFocus follows the current value.
        return modifier
            .conditional(!focusBlocked.value) {
                onKeyEvent {
                    // A null dispatcher returns true, which consumes every key event. Otherwise
                    // the dispatcher's result decides whether the event is consumed.
                    focusKeyHandler?.dispatch(it.nativeKeyEvent) ?: true
                }.focusRequester(focusRequester)
            }
            .focusTarget()
            .focusProperties { canFocus = !focusBlocked.value }
    }
}
