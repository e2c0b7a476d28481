/*
 * Message object passed to log: invoking it returns a string naming the ReactionSpace class and
 * the network result.
 */
package com.melmetix.reaction

import com.melmetix.engagementsdk.reaction.models.ReactionSpace
import com.melmetix.network.NetworkResult

class CreateReactionSpaceTypeLog(networkResult: NetworkResult) : () -> Any? {
    private val networkResult = networkResult

    override fun invoke(): Any {
        return "Type: " + ReactionSpace::class + " , network Result: " + networkResult + " "
    }
}
