/*
 * Exposes a non-suspending callback that launches a coroutine in scope to emit PrimaryClipHelper
 * on eventBus.events. The caller returns without waiting for the emission.
 */
package com.torsano.cliprefactoring.presentation.clip.tabs

import com.torsano.cliprefactoring.presentation.clip.utils.ClipStateHolder
import com.torsano.cliprefactoring.presentation.clip.utils.PrimaryClipHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LaunchEmitSelectionLambda(
    private val scope: CoroutineScope,
    private val eventBus: ClipStateHolder
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            eventBus.events.emit(PrimaryClipHelper)
        }
    }
}
