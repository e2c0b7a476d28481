/*
 * Emits the given programmatic focus flag, unchanged, into the controller's focus event flow.
 */
package com.torsano.ui.pager

suspend fun emitFlagFlow(owner: AudioFocusController, programmaticFocus: Boolean) {
    owner.mutableFocusEvents.emit(programmaticFocus)
}
