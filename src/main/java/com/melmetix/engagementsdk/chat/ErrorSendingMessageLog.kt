/*
 * Builds text reporting that no message matched the error's clientMessageId.
 */
package com.melmetix.engagementsdk.chat

import com.melmetix.common.clients.Error

internal class ErrorSendingMessageLog(private val error: Error): () -> Any {
    override fun invoke(): Any {
        return "Unable to find the message based on client message id: ${error.clientMessageId}"
    }
}
