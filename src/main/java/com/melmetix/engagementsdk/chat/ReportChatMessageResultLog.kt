/*
 * Returns the given result string unchanged each time it is invoked.
 */
package com.melmetix.engagementsdk.chat

internal class ReportChatMessageResultLog(private val result: String): () -> Any {
    override fun invoke(): Any {
        return result
    }
}
