/*
 * Turns real-time client messages into UserReaction values on the producer channel. emit maps each
 * message's event name to a PubnubChatEventType. Only USER_REACTION_CREATED payloads are parsed
 * with Gson and sent on. Every other event is logged at Error level and dropped.
 */
package com.melmetix.engagementsdk.reaction

import com.google.gson.JsonElement
import com.melmetix.common.model.PubnubChatEventType
import com.melmetix.common.model.toPubnubChatEventType
import com.melmetix.engagementsdk.reaction.models.UserReaction
import com.melmetix.realtime.RealTimeClientMessage
import com.melmetix.serialization.gson
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

// Parses user reaction events from the real-time client and passes them on; other events are logged.
internal class ReactionMessageCollector(
    private val callbackFlow: ProducerScope<UserReaction>,
    private val launchScope: CoroutineScope
) : FlowCollector<RealTimeClientMessage> {
    override suspend fun emit(value: RealTimeClientMessage) {
        when (value.event.toPubnubChatEventType()) {
            PubnubChatEventType.USER_REACTION_CREATED -> {
                // The payload must already be a JsonElement, or this cast throws.
                val payloadToString = (value.payload as JsonElement)
                val userReaction: UserReaction = gson.fromJson(payloadToString, UserReactionTypeToken().type)
                // send suspends while the channel cannot take the value.
                callbackFlow.send(userReaction)
            }
            else -> {
                log(CoroutineScope::class.java, LogLevel.Error) { userReactionEventNotRequiredMessage }
            }
        }
    }
}
