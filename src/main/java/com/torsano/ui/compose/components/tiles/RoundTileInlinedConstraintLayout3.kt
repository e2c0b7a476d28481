/*
 * Callback that forces a fresh layout by flipping remeasureToggle and marking the inline
 * constraint set as dirty.
 */
package com.torsano.ui.compose.components.tiles

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class RoundTileInlinedConstraintLayout3(val remeasureToggle: MutableState<Boolean>, val dsl: ConstraintSetForInlineDsl) : () -> Unit {

    override fun invoke() {
        // Flipping the value means every call really changes it (true to false, then back), so
        // readers are always invalidated.
        remeasureToggle.value = remeasureToggle.value.not()
        dsl.setKnownDirty(true)
    }
}
