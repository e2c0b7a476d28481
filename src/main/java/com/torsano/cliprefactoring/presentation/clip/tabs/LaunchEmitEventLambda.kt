/*
 * Turns emitting the PrimaryClipHelper object on the holder's events flow into a plain no-argument
 * callback that non-suspending code can call.
 */
package com.torsano.cliprefactoring.presentation.clip.tabs

import com.torsano.cliprefactoring.presentation.clip.utils.ClipStateHolder
import com.torsano.cliprefactoring.presentation.clip.utils.PrimaryClipHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Emitir events launcher
internal class LaunchEmitEventLambda(
    private val scope: CoroutineScope,
    private val eventBus: ClipStateHolder
) : () -> Unit {
    override fun invoke() {
        // emit suspends, so it runs in a coroutine launched in scope and invoke returns before
        // emission completes.
        scope.launch {
            eventBus.events.emit(PrimaryClipHelper)
        }
    }
}
