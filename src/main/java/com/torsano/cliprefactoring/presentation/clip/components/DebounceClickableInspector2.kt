/*
 * Fills Compose inspector info for a debounceClickable modifier, reporting it as enabled with a
 * 300 ms interval and the given click callback.
 */
package com.torsano.cliprefactoring.presentation.clip.components

import androidx.compose.ui.platform.InspectorInfo

public class DebounceClickableInspector2(
    public val onClick: () -> Unit
) : Function1<InspectorInfo, Unit> {
    override fun invoke(info: InspectorInfo) {
        info.name = "debounceClickable"
        with(info.properties) {
            set("enabled", true)
            set("debounceInterval", 300L)
            set(
                "onClick", onClick
            )
        }
    }
}
