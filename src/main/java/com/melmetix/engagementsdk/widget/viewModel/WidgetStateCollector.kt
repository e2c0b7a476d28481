/*
 * Forwards each emitted value into a mutable state flow, so its current value tracks the latest
 * emission.
 */
package com.melmetix.engagementsdk.widget.viewModel

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

internal class WidgetStateCollector<T>(
    private val stateFlow: MutableStateFlow<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        stateFlow.value = value
    }
}
