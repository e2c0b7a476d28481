package com.melmetix.engagementsdk

import kotlin.jvm.functions.Function0

/**
 * keyboardType and hideMethod print through their toString, one space apart after two leading
 * spaces.
 */
internal class TrackKeyboardCloseLambda(
    private val keyboardType: KeyboardType,
    private val hideMethod: KeyboardHideReason
) : Function0<String> {
    // The anonymous object's enclosing method supplies the method name in the message
    override fun invoke(): String =
        "[Analytics]-[${object {}.javaClass.enclosingMethod?.name}]  " +
            "$keyboardType $hideMethod"
}
