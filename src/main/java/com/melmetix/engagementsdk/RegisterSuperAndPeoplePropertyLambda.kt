package com.melmetix.engagementsdk

import kotlin.jvm.functions.Function0

/**
 * Singleton holding no state, so every invocation rebuilds the same text; nothing is cached.
 */
internal object RegisterSuperAndPeoplePropertyLambda : Function0<String> {
    // The anonymous object's enclosing method supplies the method name in the message
    override fun invoke(): String =
        "[Analytics]-[${object {}.javaClass.enclosingMethod?.name}]"
}
