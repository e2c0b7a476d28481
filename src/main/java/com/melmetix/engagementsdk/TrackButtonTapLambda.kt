package com.melmetix.engagementsdk

import kotlin.jvm.functions.Function0

/**
 * buttonName follows two spaces after the method bracket and is printed unquoted, spaces included.
 */
internal class TrackButtonTapLambda(private val buttonName: String) : Function0<String> {
    // The anonymous object's enclosing method supplies the method name in the message
    override fun invoke(): String =
        "[Analytics]-[${object {}.javaClass.enclosingMethod?.name}]  $buttonName"
}
