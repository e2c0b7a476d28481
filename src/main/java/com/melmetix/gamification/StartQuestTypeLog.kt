package com.melmetix.gamification

import com.melmetix.engagementsdk.gamification.UserQuest
import com.melmetix.network.NetworkResult

/** Builds the debug message naming the expected [UserQuest] type and the network result */
internal class StartQuestTypeLog(val networkResult: NetworkResult) :
    () -> Any? {
    /**
     * The KClass prints as "class" plus its qualified name, then the result.
     */
    override fun invoke(): String =
        "Type: ${UserQuest::class} , network Result: $networkResult "
}
