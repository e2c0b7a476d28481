package com.melmetix.engagementsdk

import kotlin.jvm.functions.Function0

/**
 * If enclosingMethod yields null, the safe call puts the text "null" inside the brackets.
 */
internal object TrackFlagButtonPressedLambda : Function0<String> {
    // The anonymous object's enclosing method supplies the method name in the message
    override fun invoke(): String =
        "[Analytics]-[${object {}.javaClass.enclosingMethod?.name}]"
}
