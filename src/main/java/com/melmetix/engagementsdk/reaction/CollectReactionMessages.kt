/*
 * Feeds real-time reaction messages into the given producer.
 */
package com.melmetix.engagementsdk.reaction

import com.melmetix.engagementsdk.reaction.models.UserReaction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope

internal suspend fun ReactionSession.collectReactionMessages(
    callbackFlow: ProducerScope<UserReaction>,
    scope: CoroutineScope
) {
    // When the client or its flow is null, nothing is collected and this returns at once.
    reactionMessagingClient?.messageClientFlow?.collect(
        ReactionMessageCollector(callbackFlow, scope)
    )
}
