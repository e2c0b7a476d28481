/*
 * Exposes a MutableIntState as an (Int) -> Unit callback that writes each index it receives into
 * that state.
 */
package com.torsano.cliprefactoring.presentation.clip.tabs

import androidx.compose.runtime.MutableIntState

internal class IntStateSetter(private val pageState: MutableIntState) : (Int) -> Unit {
    override fun invoke(index: Int) {
        pageState.intValue = index
    }
}
