/*
 * Resets the shared query state to an empty string each time it is invoked.
 */
package com.torsano.cliprefactoring.presentation.clip.navigation

import androidx.compose.runtime.MutableState

class ClearQueryAction(private val state: MutableState<String>) : () -> Unit {
    override fun invoke() {
        state.value = ""
    }
}
