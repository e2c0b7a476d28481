/*
 * Adds a ripple-free, image-role click to a modifier chain that reaches the handler at most once
 * per second, through DebouncedClickAction checking and updating a remembered timestamp.
 */
package com.torsano.cliprefactoring.presentation.clip.single

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

import com.torsano.ui.util.ClickHandler

@Composable
fun Modifier.debounceClickable(clickHandler: ClickHandler): Modifier {
    // Remembered so the last accepted time survives recomposition; starting at 0 lets the first
    // click through, since the current time in milliseconds minus 0 is far over 1000.
    val lastClickTime = remember { mutableLongStateOf(0L) }
    val interactionSource = remember { MutableInteractionSource() }

    // indication = null shows no ripple. The clickable is appended to the receiver's chain, so
    // earlier modifiers are kept.
    return this.clickable(
        interactionSource = interactionSource,
        indication = null,
        enabled = true,
        onClickLabel = null,
        role = Role.Image,
        onClick = DebouncedClickAction(lastClickTime, clickHandler)
    )
}
