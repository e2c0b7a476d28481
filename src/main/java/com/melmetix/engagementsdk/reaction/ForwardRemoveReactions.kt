/*
 * Relays each UserReaction queued on the session's removal channel into this producer, consuming
 * that channel so only one collector can read it.
 */
package com.melmetix.engagementsdk.reaction

import com.melmetix.engagementsdk.reaction.models.UserReaction
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.consumeAsFlow

internal suspend fun ProducerScope<UserReaction>.forwardRemoveReactions(session: ReactionSession) {
    session._externalRemoveReactionChannel.consumeAsFlow().collect { send(it) }
}
