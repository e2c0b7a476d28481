/*
 * Handles the outcome of sending a chat message. With a result, it notifies the sent-message
 * listener, shows the message and resets the input. With an error, it logs it and passes it to the
 * session's error delegate.
 */
package com.melmetix.engagementsdk.chat

import com.melmetix.engagementsdk.publicapis.MelmeTixChatMessage
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope

internal class SendMessageNowCallback(
    private val result: MelmeTixChatMessage?,
    private val error: String?,
    private val chatView: ChatView
) {
     suspend fun sendMessageNow() {
        // The result and error branches are independent: both run if both are non-null, and
        // nothing happens if both are null.
        result?.let { newMessage ->
            chatView.sentMessageListener?.invoke(newMessage)
            // With no view model, the listener still fires, but the input is not cleared and the
            // view does not snap to live.
            chatView.viewModel?.let { viewModel ->
                val profile = viewModel.currentProfileOnce()
                viewModel.displayChatMessage(newMessage, profile.id)
                chatView.binding.chatInput.edittextChatMessage.setText("")
                // The quote is cleared after sending, so the next message starts with no reply
                // target.
                chatView.currentQuoteMessage = null
                chatView.snapToLive()
            }
        }
        error?.let { errorString ->
            log(CoroutineScope::class.java, LogLevel.Error, ErrorMessageLambda(errorString))
            ((chatView.session as? ChatSession)?.errorDelegate)?.onError(errorString)
        }
    }
}
