package com.melmetix.gamification

import com.melmetix.engagementsdk.gamification.ProgressResponse
import com.melmetix.network.NetworkResult

/** Builds the debug message naming the expected [ProgressResponse] type and the network result */
internal class SetProgressTypeLog(val networkResult: NetworkResult) :
    () -> Any? {
    /**
     * The KClass prints as "class" plus its qualified name, then the result's toString.
     */
    override fun invoke(): String =
        "Type: ${ProgressResponse::class} , network Result: $networkResult "
}
