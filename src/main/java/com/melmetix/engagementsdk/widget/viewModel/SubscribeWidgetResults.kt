/*
 * Feeds a widget's results into a MutableStateFlow. The CoroutineScope extension builds the
 * realtime client from configuration and the current profile, starts collecting filtered results
 * in a child coroutine, and then subscribes to the channel. The BaseViewModel extension reuses an
 * existing client and collects through WidgetResultFlow and WidgetStateCollector. Both log
 * upstream errors instead of rethrowing them.
 */
package com.melmetix.engagementsdk.widget.viewModel

import com.melmetix.engagementsdk.widget.model.Resource
import com.melmetix.realtime.RealTimeMessagingClient
import com.melmetix.realtime.RealTimeMessagingClientConfig
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.subscribeWidgetResults(
    model: BaseViewModel,
    channelName: String,
    widgetId: String,
    resultCompareValue: MutableStateFlow<Resource?>
) {
    val config = model.configurationOnce()
    // Without a key nothing happens: no client is created and no channel is subscribed.
    val pubNubKey = config.pubNubKey ?: return
    val userProfile = model.currentProfileOnce()
    model.widgetResultClient = RealTimeMessagingClient.getInstance(
        RealTimeMessagingClientConfig(
            pubNubKey,
            userProfile.accessToken,
            userProfile.id,
            config.pubnubPublishKey,
            config.pubnubOrigin,
            config.pubnubHeartbeatInterval,
            config.pubnubPresenceTimeout
        ),
        model.viewModelScope
    )
    launch {
        val resultsFlow = ResultsFilterFlow(
            model.widgetResultClient!!.messageClientFlow,
            widgetId
        ).catch {
            log(LogLevel.Error) { it.message }
        }
        // Every message sets the state, and messages for other widgets or events set it to null.
        resultsFlow.collect { resultCompareValue.value = it }
    }
    model.widgetResultClient!!.apply {
        subscribe(listOf(channelName))
    }
}

/**
 * Subscribe widget result channel
 * @param stateFlow representing the ui state. This can be used to subscribe any change in widget ui.
 */
internal suspend fun BaseViewModel.subscribeWidgetResults(widgetId: String?, stateFlow: MutableStateFlow<Resource?>) {
    // The client must already be set, for example by the scope variant, or this throws.
    WidgetResultFlow(widgetResultClient!!.messageClientFlow, widgetId).catch {
        log(FlowCollector::class.java, LogLevel.Error) { it.message }
    }
        .collect(
            WidgetStateCollector(stateFlow)
        )
}
