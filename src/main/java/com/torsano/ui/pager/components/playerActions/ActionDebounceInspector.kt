/*
 * Fills debug inspector metadata for a debounced clickable: its name, an always-enabled flag, a
 * 1000 ms interval, and an onClick lambda delegating to action.
 */
package com.torsano.ui.pager.components.playerActions

import androidx.compose.ui.platform.InspectorInfo

class ActionDebounceInspector(
    val action: ShareAction,
) : Function1<InspectorInfo, Unit> {
    override fun invoke(inspectorInfo: InspectorInfo) {
        inspectorInfo.apply {
            name = "debounceClickable"
            properties["enabled"] = true
            properties["debounceInterval"] = 1000L
            properties["onClick"] = { action.onClick() }

        }
    }
}
