/*
 * Builds a clickable modifier, with no indication and the Image role, that drops rapid repeat
 * taps. The last accepted click time and the interaction source are remembered across
 * recompositions, and the callback runs only after 300 ms have passed.
 */
package com.torsano.cliprefactoring.presentation.clip.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

internal class DebounceClickableModifier(
    private val onClick: () -> Unit,
) {
    @Composable
    operator fun invoke(): Modifier {
        // Starts at 0, so the first click always passes; clicks at 1000, 1200 and 1300 ms fire,
        // skip (a 200 ms gap) and fire.
        val lastInvokeRef = remember { mutableLongStateOf(0L) }
        val interactionSource = remember { MutableInteractionSource() }
        return Modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            role = Role.Image,
            onClick = {
                // Clicks within 300 ms of the last accepted one are ignored
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastInvokeRef.longValue >= 300L) {
                    // Updated only on accepted clicks, so ignored taps do not extend the waiting
                    // window.
                    lastInvokeRef.longValue = currentTime
                    onClick()
                }
            },
        )
    }
}
