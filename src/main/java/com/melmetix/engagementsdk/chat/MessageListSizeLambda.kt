/*
 * Builds a log message with the number of chat reply messages, reading the list's size only when
 * invoked.
 */
package com.melmetix.engagementsdk.chat

import com.melmetix.engagementsdk.publicapis.MelmeTixChatMessage

internal class MessageListSizeLambda(
    private val list: List<MelmeTixChatMessage>,
) : Function0<Any> {
    override fun invoke(): Any {
        return "CHAT REPLIES----: ${list.size}"
    }
}
