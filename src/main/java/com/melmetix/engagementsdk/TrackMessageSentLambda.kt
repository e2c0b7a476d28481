package com.melmetix.engagementsdk

import kotlin.jvm.functions.Function0

/**
 * msgId is followed by a trailing space, which stays in the returned text.
 */
internal class TrackMessageSentLambda(private val msgId: String) : Function0<String> {
    // The anonymous object's enclosing method supplies the method name in the message
    override fun invoke(): String =
        "[Analytics]-[${object {}.javaClass.enclosingMethod?.name}]  $msgId "
}
