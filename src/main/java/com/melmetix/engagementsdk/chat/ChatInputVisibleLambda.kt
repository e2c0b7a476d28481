package com.melmetix.engagementsdk.chat

// Debug log message for chat input visibility
internal class ChatInputVisibleLambda(private val value: Boolean) : () -> String {
    /**
     * The flag is captured at construction, so it logs the value at that moment.
     */
    override fun invoke(): String = "ChatView: isChatInputVisible:$value"
}
