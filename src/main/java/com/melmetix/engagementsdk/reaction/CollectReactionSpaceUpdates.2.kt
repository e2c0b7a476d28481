package com.melmetix.engagementsdk.reaction

import kotlinx.coroutines.launch

private suspend fun collectReactionSpaceUpdates(reaction: ReactionSession) {
    reaction.reactionSpaceUpdateFlow
        .collect { reactionSpace ->
            reaction.uiScope.launch {
                // Each space update goes to all space delegates on uiScope, and the flow keeps
                // being collected.
                reaction.reactionSpaceDelegateMap.values.forEach { delegate ->
                    delegate.onReactionSpaceUpdated(
                        reactionSpace
                    )
                }
            }
        }
}
