/*
 * Sends removed user reactions to a producer channel once the playhead reaches them. One coroutine
 * matches pending removal entries against the session's reaction spaces and groups the user's own
 * votes by space id. A second polls every 1.5 seconds, sends the reactions whose time token is
 * due, and drops them along with their pending entries. The two share session maps, with no
 * ordering between them.
 */
package com.melmetix.engagementsdk.reaction

import com.melmetix.engagementsdk.reaction.models.UserReaction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private suspend fun CoroutineScope.removeUserReactionJob(
    reaction: ReactionSession,
    chatProducerScope: ProducerScope<UserReaction>
) {
    launch {
        for (userReactionPairList in reaction.removedPublishedUserReactionsBySpaceId) {
            // Each entry's first value is a space id and its second a vote id. A vote found in
            // that space that counts as the user's own becomes a queued UserReaction.
            reaction.reactionSpaceMap[userReactionPairList.first]?.let { space ->
                space.reactions.forEach { reactionVoteList ->
                    reactionVoteList.myVotes.find { it.id == userReactionPairList.second }?.run {
                        if (reactionVoteList.isMy()) {
                            val userReaction = UserReaction(reactionVoteList, this)
                            // Appends to the space's existing list or starts a new one, so several
                            // removals in one space share a list.
                            if (reaction.removedUserReactionsBySpaceId.containsKey(space.id)) {
                                reaction.removedUserReactionsBySpaceId.get(space.id)?.add(
                                    userReaction
                                )
                            } else {
                                reaction.removedUserReactionsBySpaceId.put(
                                    space.id,
                                    mutableListOf(userReaction)
                                )
                            }

                        }
                    }
                }
            }
        }
    }
    launch {
        while (true) {
            //bulk-collecting published
            delay(1500)
            // Acts only when some space has queued removals and the playhead is above 1. A token
            // of 0 never falls in 1..playhead, so such reactions stay queued.
            if (reaction.removedUserReactionsBySpaceId.entries.iterator().hasNext() && reaction.sdkPlayhead > 1) {
                val timeTokenKeyMap = reaction.removedUserReactionsBySpaceId.filter {
                    it.value.filter { userReaction ->
                        userReaction.timeToken in 1L..reaction.sdkPlayhead
                    }.isNotEmpty()

                }
                for (timeTokenEntry in timeTokenKeyMap) {
                    // For example, with tokens [3000, 7000, 2000] and playhead 5000, find returns
                    // 3000, which is the first token in range, not the largest.
                    val timetoken = timeTokenEntry.value.find { userReaction ->
                        userReaction.timeToken in 1L..reaction.sdkPlayhead
                    }?.timeToken
                    // With the example, this keeps [3000, 2000]. Both are sent and dropped, and
                    // 7000 waits.
                    timeTokenEntry.value.filter {
                        it.timeToken in 1..timetoken!!
                    }.run {
                        forEach { chatProducerScope.send(it) }
                        timeTokenEntry.value.removeAll(this)
                        // Drops pending entries for this space whose third value equals a sent
                        // reaction's time token.
                        reaction.removedPublishedUserReactionsBySpaceId.filter { list ->
                            list.first == timeTokenEntry.key && any { it.timeToken == list.third }
                        }
                            .run {
                                reaction.removedPublishedUserReactionsBySpaceId.removeAll(
                                    this
                                )
                            }
                    }
                }
            }
        }
    }
}
