package com.melmetix.engagementsdk.chat

import com.melmetix.common.clients.Error
import com.melmetix.engagementsdk.publicapis.MelmeTixChatMessage

/**
 * Callbacks the chat layer uses to push message and reaction changes to the view. Reactions are
 * addressed by messageId with a nullable messagePubnubToken, so implementations must handle a null
 * token. errorSendingMessage may also receive a null error.
 */
interface ChatRenderer {
    /**
     * Notifies upon new messages. Adapter needs to add it to a recycler view
     */
    fun displayChatMessage(message: MelmeTixChatMessage, currentProfileId: String)

    /**
     * Notifies upon new messages when syncing from History. Adapter needs to add it to a recycler view
     */
    fun displayChatMessages(messages: List<MelmeTixChatMessage>, currentProfileId: String)

    /**
     * Notifies when a new reaction is added to a chat message
     */
    fun addMessageReaction(
        messagePubnubToken: Long?,
        messageId: String,
        chatMessageReaction: ChatMessageReaction
    )

    /**
     * Notifies when a reaction is removed from a chat message
     */
    fun removeMessageReaction(
        messagePubnubToken: Long?,
        messageId: String,
        emojiId: String,
        profileId: String
    )

    /**
     * Notifies when loading has completed
     */
    fun loadingCompleted()

    /**
     * Notifies upon error when sending chat messages fails. Adapter needs to show error accordingly.
     */
    fun errorSendingMessage(error: Error?)

    /**
     * Notifies upon deleting a chat messages. Adapter needs to delete the message from chat accordingly.
     */
    fun deleteChatMessage(messageId: String)
}
