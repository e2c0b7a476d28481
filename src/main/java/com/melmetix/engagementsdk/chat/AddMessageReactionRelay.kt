/*
 * Passes the reaction and both nullable message identifiers unchanged to the session's reaction
 * listener; the call is skipped when none is registered.
 */
package com.melmetix.engagementsdk.chat

internal suspend fun addMessageReactionRelay(
    session: ChatSession,
    messagePubnubToken: Long?,
    messageId: String?,
    chatMessageReaction: ChatMessageReaction
) {
    session.messageWithReactionListener?.addMessageReaction(
        messagePubnubToken,
        messageId,
        chatMessageReaction
    )
}
