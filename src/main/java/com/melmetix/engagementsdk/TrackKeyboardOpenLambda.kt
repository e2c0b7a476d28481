package com.melmetix.engagementsdk

import kotlin.jvm.functions.Function0

/**
 * keyboardType prints through its toString, two spaces after the method bracket.
 */
internal class TrackKeyboardOpenLambda(private val keyboardType: KeyboardType) : Function0<String> {
    // The anonymous object's enclosing method supplies the method name in the message
    override fun invoke(): String =
        "[Analytics]-[${object {}.javaClass.enclosingMethod?.name}]  $keyboardType"
}
