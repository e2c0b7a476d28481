package com.melmetix.engagementsdk.reaction

import com.melmetix.engagementsdk.reaction.models.UserReaction
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.consumeAsFlow

// Passes reactions added locally through the session's channel on to the flow.
internal suspend fun ReactionSession.forwardExternalReactions(callbackFlow: ProducerScope<UserReaction>) {
    // consumeAsFlow cancels the channel when collection ends, so later sends fail; collect only
    // once.
    _externalReactionChannel.consumeAsFlow().collect(UserReactionSendCollector(callbackFlow))
}
