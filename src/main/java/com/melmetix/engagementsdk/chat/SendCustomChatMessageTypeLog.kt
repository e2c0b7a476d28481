/*
 * Lazily formats a debug line naming the MelmeTixChatMessage class beside the wrapped network
 * result.
 */
package com.melmetix.engagementsdk.chat

import com.melmetix.engagementsdk.publicapis.MelmeTixChatMessage
import com.melmetix.network.NetworkResult

private class SendCustomChatMessageTypeLog(private val networkResult: NetworkResult) :
    Function0<String> {
    override fun invoke(): String {
        return "Type: ${MelmeTixChatMessage::class} , network Result: $networkResult "
    }

}
