/*
 * Fills Compose inspector info for the debounce modifier: its name, enabled, the same 1000 ms
 * interval DebouncedClickAction checks, and an onClick lambda calling the handler.
 */
package com.torsano.cliprefactoring.presentation.clip.single

import androidx.compose.ui.platform.InspectorInfo

import com.torsano.ui.util.ClickHandler

class DebounceInspectorInfo(private val clickHandler: ClickHandler) : (InspectorInfo) -> Unit {
    override fun invoke(info: InspectorInfo) {
        info.name = "debounceClickable"
        info.properties["enabled"] = true
        info.properties["debounceInterval"] = 1000L
        info.properties["onClick"] = { clickHandler.onClick() }
    }
}
