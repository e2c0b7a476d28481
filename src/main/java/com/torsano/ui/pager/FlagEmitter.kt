package com.torsano.ui.pager

/**
 * Emitting suspends, so this can only be called from a coroutine.
 */
internal class FlagEmitter(
    private val viewModel: AudioFocusController
) {
    suspend fun emitFalse() {
        viewModel.mutableFocusEvents.emit(false)
    }
}
