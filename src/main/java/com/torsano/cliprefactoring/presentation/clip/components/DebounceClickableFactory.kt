/*
 * Builds a click modifier that forwards taps to the held handler but drops repeats that arrive
 * within a second of the last accepted one. Through composed, each element using the modifier
 * keeps its own last-click time, and the debug inspector entry reports the same settings.
 */
package com.torsano.cliprefactoring.presentation.clip.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.semantics.Role
import com.torsano.ui.util.ClickHandler

internal class DebounceClickableFactory(private val clickHandler: ClickHandler) {

    operator fun invoke() = Modifier.composed(
        inspectorInfo = debugInspectorInfo(InspectorInfoLambda(clickHandler)),
    ) {
        // Starting at zero means the first click always passes, since the elapsed time is then the
        // whole current wall-clock value.
        val lastClickTime = remember { mutableLongStateOf(0L) }
        val interactionSource = remember { MutableInteractionSource() }

        Modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = true,
            role = Role.Image,
        ) {
            // Clicks within 1000 ms of the last handled one are ignored
            val currentTime = System.currentTimeMillis()
            val timeElapsed = currentTime - lastClickTime.longValue
            if (timeElapsed >= 1000L) {
                lastClickTime.longValue = currentTime
                clickHandler.onClick.invoke()
            }
        }
    }
}
