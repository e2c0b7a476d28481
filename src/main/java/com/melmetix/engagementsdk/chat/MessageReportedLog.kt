/*
 * Builds a success text that embeds the reported message's string form.
 */
package com.melmetix.engagementsdk.chat

import com.melmetix.engagementsdk.publicapis.MelmeTixChatMessage

internal class MessageReportedLog(private val message: MelmeTixChatMessage): () -> Any {
    override fun invoke(): Any {
        return "Message reported Successfully :$message"
    }
}
