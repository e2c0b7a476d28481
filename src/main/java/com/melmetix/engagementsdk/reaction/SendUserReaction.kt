/*
 * Queues a reaction on the session channel that forwardExternalReactions drains.
 */
package com.melmetix.engagementsdk.reaction

import com.melmetix.engagementsdk.reaction.models.UserReaction

internal suspend fun ReactionSession.sendUserReaction(userReaction: UserReaction) {
    _externalReactionChannel.send(userReaction)
}
