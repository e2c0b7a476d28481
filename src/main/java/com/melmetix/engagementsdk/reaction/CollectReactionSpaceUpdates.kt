/*
 * Decodes space-updated events from the session's message stream into ReactionSpace values for
 * this producer, logging any other event type and dropping it.
 */
package com.melmetix.engagementsdk.reaction

import com.google.gson.reflect.TypeToken
import com.melmetix.common.model.PubnubChatEventType
import com.melmetix.common.model.toPubnubChatEventType
import com.melmetix.engagementsdk.reaction.models.ReactionSpace
import com.melmetix.serialization.gson
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope

internal suspend fun ProducerScope<ReactionSpace>.collectReactionSpaceUpdates(session: ReactionSession) {
    // If the session has no messaging client or no flow, the safe calls skip collection and the
    // function returns at once; otherwise it suspends until that flow ends.
    session.reactionMessagingClient?.messageClientFlow?.collect {
        when (it.event.toPubnubChatEventType()) {
            PubnubChatEventType.REACTION_SPACE_UPDATED -> {
                // The payload is parsed by the shared gson instance, so malformed JSON throws out
                // of collect.
                val updatedReactionSpace: ReactionSpace =
                    gson.fromJson<ReactionSpace>(
                        it.payload,
                        object : TypeToken<ReactionSpace>() {}.type
                    )
                // This suspends while the producer's channel is full, so a slow consumer pauses
                // reading.
                send(updatedReactionSpace)
            }
            else -> {
                // logged under the CoroutineScope tag
                (this as CoroutineScope).log(LogLevel.Error) { "Event not required here" }
            }
        }
    }
}
