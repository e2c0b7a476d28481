package com.melmetix.engagementsdk.widget.viewModel

import com.melmetix.engagementsdk.widget.model.Resource
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch

/**
 * Subscribe widget result channel
 * @param stateFlow representing the ui state. This can be used to subscribe any change in widget ui.
 */
internal suspend fun BaseViewModel.subscribeWidgetResults(widgetId: String?, stateFlow: MutableStateFlow<Resource?>) {
    // Throws if widgetResultClient is null. Suspends until the source ends; an upstream error is
    // logged and ends collection.
    WidgetResultFlow(widgetResultClient!!.messageClientFlow, widgetId).catch {
        log(FlowCollector::class.java, LogLevel.Error) { it.message }
    }
        .collect(
            WidgetStateCollector(stateFlow)
        )
}
