/*
 * Mirrors one widget's results into a state flow: run maps the view model's real-time messages
 * through WidgetResultMappedFlow and stores each emission, null included, in stateFlow.
 */
package com.melmetix.engagementsdk.widget.viewModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch

internal class WidgetResultsSubscription(
    private val viewModel: BaseViewModel,
    private val widgetId: String,
    private val stateFlow: MutableStateFlow<Any?>,
) {

    suspend fun run() {
        // widgetResultClient must be set before run is called, or this throws.
        viewModel.widgetResultClient!!
            .messageClientFlow
            .let { result ->

                WidgetResultMappedFlow(
                    result,
                    widgetId

                ).catch { error ->
                    error.printStackTrace()
                }.collect { widgetRevealData ->
                    stateFlow.value = widgetRevealData
                }
            }
    }
}
