package com.melmetix.engagementsdk

import kotlin.jvm.functions.Function0

/**
 * value goes through string templating, so a null value prints as the literal text "null".
 */
internal class RegisterSuperPropertyLambda(private val value: Any?) : Function0<String> {
    // The anonymous object's enclosing method supplies the method name in the message
    override fun invoke(): String =
        "[Analytics] -[${object {}.javaClass.enclosingMethod?.name}]$value]"
}
