/*
 * Refreshes the chat adapter after a message is deleted. While holding the list's lock, it submits
 * a copy, resets the reaction pop-up position, and notifies the deleted row and every row quoting
 * it. It then emits a "deletion" event.
 */
package com.melmetix.engagementsdk.chat

import com.melmetix.engagementsdk.publicapis.MelmeTixChatMessage
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import java.util.Locale
import kotlinx.coroutines.CoroutineScope

internal fun notifyChatMessageDeleted(messageList: MutableList<MelmeTixChatMessage>,
                                model: ChatViewModel, messageId: String) {
    synchronized(messageList) {
        log(CoroutineScope::class.java, LogLevel.Debug) { "Message List after delete: ${messageList.size}" }
        // The toSet() call drops duplicate entries but keeps first-seen order, so the adapter gets
        // a de-duplicated new list.
        model.chatAdapter.submitList(ArrayList(messageList.toSet()))
        model.chatAdapter.setCurrentChatReactionPopUpViewPos(-1)
        val index = messageList.indexOfFirst { it.id == messageId }
        // Messages quoting the deleted one have to be redrawn as well
        val indexList = model.getIndexList(messageList) {
            // Only the quoted id is lowercased, so messageId must already be lowercase to match.
            it.quoteMessage != null && it.quoteMessage?.id?.toLowerCase(Locale.getDefault()) == messageId
        }
        log(CoroutineScope::class.java, LogLevel.Debug) { "Deleted Index: $index, indexList: $indexList" }
        model.notifyIndexUpdate(index)
        indexList.forEach {
            model.notifyIndexUpdate(it)
        }
        model.eventFlow.tryEmit("deletion")
    }
}
