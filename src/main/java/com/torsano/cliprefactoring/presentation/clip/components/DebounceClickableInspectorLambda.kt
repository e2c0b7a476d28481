/*
 * Fills in layout inspector info for the debounce clickable: a fixed name, enabled set to true, a
 * 300 ms interval and the handler's current onClick.
 */
package com.torsano.cliprefactoring.presentation.clip.components

import androidx.compose.ui.platform.InspectorInfo
import com.torsano.ui.util.ClickHandler

internal class DebounceClickableInspectorLambda(
    private val holder: ClickHandler,
) : (InspectorInfo) -> Unit {

    override fun invoke(info: InspectorInfo) {
        info.name = "debounceClickable"
        info.properties["enabled"] = true
        info.properties["debounceInterval"] = 300L
        info.properties["onClick"] = holder.onClick
    }
}
