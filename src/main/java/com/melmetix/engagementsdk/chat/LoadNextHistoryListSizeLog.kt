/*
 * Supplies a lazy log message giving how many chat history messages were loaded.
 */
package com.melmetix.engagementsdk.chat

import com.melmetix.engagementsdk.publicapis.MelmeTixChatMessage

internal class LoadNextHistoryListSizeLog(private val list: List<MelmeTixChatMessage>) : () -> Any? {

    override fun invoke(): Any? = "Chat History: ${list.size}"
}
