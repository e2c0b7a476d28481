package com.melmetix.engagementsdk

import kotlin.jvm.functions.Function0

/**
 * The fields follow single-spaced after the bracket, e.g. "c1 Lobby m1 L]"; names containing
 * spaces blur field boundaries.
 */
internal class TrackMessageLinkClickedLambda(
    private val chatRoomId: String,
    private val chatRoomName: String,
    private val messageId: String,
    private val link: String
) : Function0<String> {
    // The anonymous object's enclosing method supplies the method name in the message
    override fun invoke(): String =
        "[Analytics] -[${object {}.javaClass.enclosingMethod?.name}]" +
            "$chatRoomId $chatRoomName $messageId $link]"
}
