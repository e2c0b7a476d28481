package com.melmetix.engagementsdk.chat

// Error log message for a chat view width that is too small
internal class ChatWidthConfigErrorLambda(private val widthDp: Int) : () -> String {
    /**
     * widthDp is in dp. The message cites a 292dp minimum.
     */
    override fun invoke(): String = "[CONFIG ERROR] Current ChatView Width is $widthDp, it must " +
        "be more than 292dp or won't display on the screen."
}
