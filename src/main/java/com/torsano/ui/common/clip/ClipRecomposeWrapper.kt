// updateChangedFlags is internal to the Compose runtime
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torsano.ui.common.clip

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags

// Restarts ClipRecomposeWrapper with the arguments of its last composition
internal class ClipRecomposeWrapperRestart(
    private val content: ComposableLambda,
    private val changed: Int
) : (Composer, Int) -> Unit {
    /**
     * Sets bit 1 on the change mask so the restarted call is not skipped. The incoming Int is not
     * used.
     */
    override fun invoke(composer: Composer, ignored: Int) {
        ClipRecomposeWrapper(content, composer, updateChangedFlags(changed or 1))
    }
}
