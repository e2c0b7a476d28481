/*
 * Collects reactions from the session's added-reaction flow and, for each one, launches on the UI
 * scope to pass it to every registered delegate's onReactionAdded.
 */
package com.melmetix.engagementsdk.reaction

import kotlinx.coroutines.launch

private suspend fun collectAddedUserReactions(reaction: ReactionSession) {
    reaction.addUserReactionFlow
        .collect {
            reaction.uiScope.launch {
                reaction.userReactionDelegateMap.values.forEach { delegate ->
                    delegate.onReactionAdded(
                        it
                    )
                }
            }
        }
}
