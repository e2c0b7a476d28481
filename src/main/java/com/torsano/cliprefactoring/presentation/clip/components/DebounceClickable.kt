/*
 * Provides a click modifier that forwards taps to a ClickHandler at most once per 300 ms, with no
 * visual indication and an Image accessibility role.
 */
package com.torsano.cliprefactoring.presentation.clip.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.semantics.Role
import com.torsano.ui.util.ClickHandler

internal fun Modifier.debounceClickable(handler: ClickHandler): Modifier = composed {
    // Remembered per call site; starting at 0 lets the first click through, since current
    // wall-clock time minus zero is far above 300.
    var lastClickTime by remember { mutableLongStateOf(0L) }
    Modifier.clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        enabled = true,
        role = Role.Image,
        onClick = {
            val currentTime = System.currentTimeMillis()
            // Ignore clicks arriving within 300 ms of the last accepted one
            if (currentTime - lastClickTime >= 300L) {
                // Updated only on accepted clicks, so ignored rapid taps do not extend the window.
                lastClickTime = currentTime
                handler.onClick()
            }
        },
    )
}
