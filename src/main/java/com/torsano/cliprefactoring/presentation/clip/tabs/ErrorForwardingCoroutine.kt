/*
 * On each run, forwards the view state's current error to onError, wrapped in ErrorStatus.
 */
package com.torsano.cliprefactoring.presentation.clip.tabs

import com.torsano.ErrorStatus

internal class ErrorForwardingCoroutine(
    private val viewState: ClipTabsState,
    private val onError: (ErrorStatus) -> Unit
) {
    suspend fun run() {
        // A local copy lets the null check and the wrap see one value; with no error, nothing is
        // sent.
        val error = viewState.error
        if (error != null) {
            onError(ErrorStatus(error))
        }
    }
}
