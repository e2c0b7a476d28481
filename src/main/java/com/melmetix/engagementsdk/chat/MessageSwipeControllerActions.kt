/*
 * Handles a swipe-to-reply on a chat row. It takes the message at the swiped adapter position and
 * either sets it as the chat view's quote or refuses it. A refusal is logged and, when the session
 * is a ChatSession, sent to its error delegate.
 */
package com.melmetix.engagementsdk.chat

import com.melmetix.common.model.PubnubChatEventType
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log

class MessageSwipeControllerActions internal constructor(
    private val chatAdapter: ChatRecyclerAdapter,
    private val chatView: ChatView
) : SwipeControllerActions {
    override fun showReplyUI(position: Int) {
        val item = chatAdapter.getChatMessage(position)
        // Custom messages are checked first and return early, so the deleted check below never
        // sees them.
        if (item.messageEvent == PubnubChatEventType.CUSTOM_MESSAGE_CREATED) {
            log(MessageSwipeControllerActions::class.java, LogLevel.Debug, CustomMessageQuoteLambda)
            ((chatView.session as? ChatSession)?.errorDelegate)?.onError("Not Allowed to quote " +
                "message on Custom Message")
            return
        }
        // A null timestamp marks a message that is not yet sent, so it is refused along with
        // deleted ones.
        if (item.isDeleted || item.unixTimeStamp == null) {
            log(MessageSwipeControllerActions::class.java, LogLevel.Debug, DeletedMessageQuoteLambda)
            ((chatView.session as? ChatSession)?.errorDelegate)?.onError("Not Allowed to quote message")
        } else {
            // Stores a copy rather than the adapter's own item object as the quote.
            chatView.currentQuoteMessage = item.copy()
        }
    }
}
