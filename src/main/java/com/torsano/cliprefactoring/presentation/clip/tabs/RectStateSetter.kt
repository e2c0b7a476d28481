/*
 * Callback that stores each Rect it receives in a MutableState<Rect?>, replacing whatever value,
 * null included, was there.
 */
package com.torsano.cliprefactoring.presentation.clip.tabs

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect

internal class RectStateSetter(private val rectState: MutableState<Rect?>) : (Rect) -> Unit {
    override fun invoke(rect: Rect) {
        rectState.value = rect
    }
}
