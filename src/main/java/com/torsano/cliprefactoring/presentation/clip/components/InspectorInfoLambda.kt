/*
 * Fills the debug inspector entry for the debounced click modifier; the reported interval and
 * enabled flag are fixed constants that match the values the modifier uses.
 */
package com.torsano.cliprefactoring.presentation.clip.components

import androidx.compose.ui.platform.InspectorInfo
import com.torsano.ui.util.ClickHandler

internal class InspectorInfoLambda(private val clickHandler: ClickHandler) : (InspectorInfo) -> Unit {
    override fun invoke(info: InspectorInfo) {
        info.apply {
            name = "debounceClickable"
            properties["enabled"] = true
            properties["debounceInterval"] = 1000L
            properties["onClick"] = { clickHandler.onClick() }
        }
    }
}
