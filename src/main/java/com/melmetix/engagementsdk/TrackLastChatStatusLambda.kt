package com.melmetix.engagementsdk

import kotlin.jvm.functions.Function0

/**
 * status prints as "true" or "false", appended straight after the method bracket.
 */
internal class TrackLastChatStatusLambda(private val status: Boolean) : Function0<String> {
    // The anonymous object's enclosing method supplies the method name in the message
    override fun invoke(): String =
        "[Analytics]-[${object {}.javaClass.enclosingMethod?.name}]$status"
}
