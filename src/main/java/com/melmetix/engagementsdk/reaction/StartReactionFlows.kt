/*
 * Launches two coroutines in scope, so server reactions and locally sent ones reach one producer
 * concurrently.
 */
package com.melmetix.engagementsdk.reaction

import com.melmetix.engagementsdk.reaction.models.UserReaction
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch

internal fun ReactionSession.startReactionFlows(
    callbackFlow: ProducerScope<UserReaction>,
    scope: CoroutineScope
) {
    log(CoroutineScope::class.java, LogLevel.Debug) { addUserReactionFlowLaunchMessage }
    // Separate launches keep one long-running collection from blocking the other.
    scope.launch {
        collectReactionMessages(callbackFlow, this)
    }
    scope.launch {
        forwardExternalReactions(callbackFlow)
    }
}
