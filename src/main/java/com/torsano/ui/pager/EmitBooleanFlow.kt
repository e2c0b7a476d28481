/*
 * Emits the controller's current silent-mode result into its focus event flow.
 */
package com.torsano.ui.pager

suspend fun emitBooleanFlow(owner: AudioFocusController) {
    owner.mutableFocusEvents.emit(owner.isSilentModeActive())
}
