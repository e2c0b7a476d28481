/*
 * Compose modifier that debounces taps: composed state per use site holds the last accepted click
 * time, and the click handler compares the wall clock against it before calling onClick.
 */
package com.torsano.ui.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.semantics.Role

/**
 * A ripple-less clickable that drops clicks arriving within [debounceInterval] ms of the last
 * accepted one. Each use site keeps its own last click time.
 */
fun Modifier.debounceClickable(
    enabled: Boolean = true,
    debounceInterval: Long = 300L,
    onClick: () -> Unit,
): Modifier = composed(
    inspectorInfo = debugInspectorInfo {
        name = "debounceClickable"
        properties["enabled"] = enabled
        properties["debounceInterval"] = debounceInterval
        properties["onClick"] = onClick
    },
) {
    // Starts at 0, so the first click always passes.
    val lastClickTime = remember { mutableLongStateOf(0L) }
    Modifier.clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        enabled = enabled,
        role = Role.Image,
    ) {
        val now = System.currentTimeMillis()
        // With 300 ms, clicks at 1000, 1200 and 1350 run onClick at 1000 and 1350; the click at
        // 1200 is dropped and does not restart the interval.
        if (now - lastClickTime.longValue >= debounceInterval) {
            lastClickTime.longValue = now
            onClick()
        }
    }
}
