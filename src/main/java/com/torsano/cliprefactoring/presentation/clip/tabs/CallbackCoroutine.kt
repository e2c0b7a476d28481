/*
 * A suspending runner that hands LoadedStatus to the callback once per run call.
 */
package com.torsano.cliprefactoring.presentation.clip.tabs

import com.torsano.LoadedStatus

internal class CallbackCoroutine(
    private val callback: (Any) -> Unit
) {
    suspend fun run() {
        callback(LoadedStatus)
    }
}
