/*
 * Semantics block that registers the measurer as the design-info provider on the node's semantics
 * through setDesignInfoProvider.
 */
package com.torsano.ui.compose.components.tiles

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.setDesignInfoProvider

internal class RoundTileInlinedConstraintLayout4(val measurer: Measurer2) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        return setDesignInfoProvider(receiver, measurer)
    }
}
