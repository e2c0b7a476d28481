/*
 * Pushes false into the controller's focus event flow from a coroutine.
 */
package com.torsano.ui.pager

internal class FlagEmitter(
    private val controller: AudioFocusController
) {
    suspend fun emitFalse() {
        controller.mutableFocusEvents.emit(false)
    }
}
