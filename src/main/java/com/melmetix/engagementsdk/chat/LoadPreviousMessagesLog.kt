/*
 * Builds a summary of a previous-messages load from the message and deleted counts.
 */
package com.melmetix.engagementsdk.chat

import com.melmetix.engagementsdk.publicapis.MelmeTixChatMessage

internal class LoadPreviousMessagesLog(private val messageList: ArrayList<MelmeTixChatMessage>,
                                       private val deletedMessages: ArrayList<String>): () -> Any {
    /**
     * Sizes are read on each call, so the text reflects the lists' state when invoked.
     */
    override fun invoke(): Any {
        return "Chat loading previous messages " +
                "size:${messageList.size},all Message size:${messageList.size},deleted Message:" +
                "${deletedMessages.size}," +
                ""
    }
}
