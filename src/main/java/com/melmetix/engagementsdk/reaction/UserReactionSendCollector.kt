/*
 * Flow collector that resends each locally queued UserReaction to the producer channel, suspending
 * while that channel cannot accept it.
 */
package com.melmetix.engagementsdk.reaction

import com.melmetix.engagementsdk.reaction.models.UserReaction
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

internal class UserReactionSendCollector(private val callbackFlow: ProducerScope<UserReaction>) :
    FlowCollector<UserReaction> {
    override suspend fun emit(value: UserReaction) {
        callbackFlow.send(value)
    }
}
