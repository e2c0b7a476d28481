package com.melmetix.engagementsdk.chat

// Log message when no media was picked from ChatView
internal object NoMediaSelectedLambda : () -> String {
    /**
     * Fixed text, so one shared object serves every log call.
     */
    override fun invoke(): String = "No media Selected"
}
