/*
 * Builds a one-line description of a displayed message. It gives the text, whether its room
 * differs from the model's current room, whether its id is in deletedMessages, and whether it
 * quotes another message.
 */
package com.melmetix.engagementsdk.chat

import com.melmetix.engagementsdk.publicapis.MelmeTixChatMessage

internal class DisplayChatMessageLog(private val message: MelmeTixChatMessage,
                                     private val model: ChatViewModel,
                                     private val deletedMessages:ArrayList<String>): () -> Any {
    /**
     * Model and list are read on each call, not at construction.
     */
    override fun invoke(): Any {
        return "Chat display message: ${message.message} check1:" +
                "${message.chatRoomId != model.currentChatRoom?.id}" +
                " check deleted:${deletedMessages.contains(message.id)} has Parent msg: ${message.quoteMessage != null}"
    }
}
