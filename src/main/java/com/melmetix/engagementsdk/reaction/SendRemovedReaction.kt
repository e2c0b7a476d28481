/*
 * Queues a removed reaction on the session's removal channel and ignores null.
 */
package com.melmetix.engagementsdk.reaction

import com.melmetix.engagementsdk.reaction.models.UserReaction

internal suspend fun sendRemovedReaction(session: ReactionSession, removedReaction: UserReaction?) {
    removedReaction?.let { session._externalRemoveReactionChannel.send(it) }
}
