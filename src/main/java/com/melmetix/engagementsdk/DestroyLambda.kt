package com.melmetix.engagementsdk

import kotlin.jvm.functions.Function0

/**
 * Stateless singleton; implementing Function0 lets it stand wherever a () -> String message
 * supplier is expected.
 */
internal object DestroyLambda : Function0<String> {
    // The anonymous object's enclosing method supplies the method name in the message
    override fun invoke(): String =
        "[Analytics] -[${object {}.javaClass.enclosingMethod?.name}]]"
}
