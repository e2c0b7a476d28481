/*
 * Reacts to each go-back signal from the embedded state by navigating back.
 */
package com.torsano.cliprefactoring.presentation.clip.list

import com.torsano.cliprefactoring.presentation.clip.navigation.ClipBackNavigator
import kotlinx.coroutines.flow.FlowCollector

internal class GoBackFlowCollector(
    private val goBackCallback: ClipBackNavigator
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // Every emission calls the navigator with false, whatever the signal carries.
        goBackCallback.invoke(false)
    }
}
