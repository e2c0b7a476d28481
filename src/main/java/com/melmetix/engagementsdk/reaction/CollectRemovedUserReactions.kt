/*
 * Collects reactions from the session's removed-reaction flow and, for each one, launches on the
 * UI scope to hand it to every registered delegate's onReactionRemoved.
 */
package com.melmetix.engagementsdk.reaction

import kotlinx.coroutines.launch

private suspend fun collectRemovedUserReactions(reaction: ReactionSession) {
    reaction.removeUserReactionFlow
        .collect { userReaction ->
            reaction.uiScope.launch {
                reaction.userReactionDelegateMap.values.forEach { delegate ->
                    delegate.onReactionRemoved(
                        userReaction
                    )
                }
            }
        }
}
