/*
 * Sets the isVisible Compose state to false and pageIndex to 2, so any composables reading either
 * state recompose.
 */
package com.torsano.cliprefactoring.presentation.clip.single

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal class ResetStateAction(
    private val isVisible: MutableState<Boolean>,
    private val pageIndex: MutableIntState
) : () -> Unit {

    override fun invoke() {
        isVisible.value = false
        pageIndex.intValue = 2
    }
}
