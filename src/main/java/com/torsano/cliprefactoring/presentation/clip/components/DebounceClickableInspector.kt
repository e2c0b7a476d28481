/*
 * Fills inspector info for the debounce clickable modifier with fixed values, enabled true and a
 * 300 ms interval, plus the stored callback.
 */
package com.torsano.cliprefactoring.presentation.clip.components

import androidx.compose.ui.platform.InspectorInfo

internal class DebounceClickableInspector(
    private val onClick: () -> Unit,
) : ((InspectorInfo) -> Unit) {
    override fun invoke(info: InspectorInfo) {
        info.name = "debounceClickable"
        info.properties["enabled"] = true
        info.properties["debounceInterval"] = 300L
        info.properties["onClick"] = onClick
    }
}
