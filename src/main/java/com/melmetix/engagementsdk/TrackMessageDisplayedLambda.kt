package com.melmetix.engagementsdk

import kotlin.jvm.functions.Function0

/**
 * Unlike the others, there is no "[Analytics]" prefix: only the bracketed method name, then msgId.
 */
internal class TrackMessageDisplayedLambda(private val msgId: String) : Function0<String> {
    // The anonymous object's enclosing method supplies the method name in the message
    override fun invoke(): String =
        "[${object {}.javaClass.enclosingMethod?.name}] $msgId"
}
