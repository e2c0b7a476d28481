package com.melmetix.engagementsdk.widget.viewModel

import com.melmetix.engagementsdk.widget.model.Resource
import com.melmetix.realtime.RealTimeMessagingClient
import com.melmetix.realtime.RealTimeMessagingClientConfig
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope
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
    // Without a pubNubKey, no client is created and no channel is subscribed.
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
        // Every message overwrites the state, so an unrelated message resets it to null.
        resultsFlow.collect { resultCompareValue.value = it }
    }
    model.widgetResultClient!!.apply {
        subscribe(listOf(channelName))
    }
}
