/*
 * Message object passed to log: invoking it returns a string naming the UserReaction class and the
 * network result.
 */
package com.melmetix.reaction

import com.melmetix.engagementsdk.reaction.models.UserReaction
import com.melmetix.network.NetworkResult

class AddUserReactionTypeLog(networkResult: NetworkResult) : () -> Any? {
    private val networkResult = networkResult

    override fun invoke(): Any {
        return "Type: " + UserReaction::class + " , network Result: " + networkResult + " "
    }
}
