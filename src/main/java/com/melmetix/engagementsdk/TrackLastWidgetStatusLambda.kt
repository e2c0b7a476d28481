package com.melmetix.engagementsdk

import kotlin.jvm.functions.Function0

/**
 * status is appended with no space, e.g. the text ends "]false" when status is false.
 */
internal class TrackLastWidgetStatusLambda(private val status: Boolean) : Function0<String> {
    // The anonymous object's enclosing method supplies the method name in the message
    override fun invoke(): String =
        "[Analytics]-[${object {}.javaClass.enclosingMethod?.name}]$status"
}
