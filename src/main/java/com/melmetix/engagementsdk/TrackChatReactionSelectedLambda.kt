package com.melmetix.engagementsdk

import kotlin.jvm.functions.Function0

/**
 * isRemoved prints as "true" or "false", e.g. "m1 r1 true]" after the method bracket.
 */
internal class TrackChatReactionSelectedLambda(
    private val messageId: String,
    private val reactionId: String,
    private val isRemoved: Boolean
) : Function0<String> {
    // The anonymous object's enclosing method supplies the method name in the message
    override fun invoke(): String =
        "[Analytics] -[${object {}.javaClass.enclosingMethod?.name}]" +
            "$messageId $reactionId $isRemoved]"
}
