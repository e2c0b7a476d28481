package com.melmetix.engagementsdk

import kotlin.jvm.functions.Function0

/**
 * messageId is appended right after the method bracket, and one more bracket closes the text.
 */
internal class TrackChatReactionPanelOpenLambda(private val messageId: String) : Function0<String> {
    // The anonymous object's enclosing method supplies the method name in the message
    override fun invoke(): String =
        "[Analytics] -[${object {}.javaClass.enclosingMethod?.name}]" +
            "$messageId]"
}
