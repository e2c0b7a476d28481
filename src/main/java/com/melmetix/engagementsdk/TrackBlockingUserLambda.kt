package com.melmetix.engagementsdk

import kotlin.jvm.functions.Function0

/**
 * Carries no fields, so the text depends only on the resolved method name.
 */
internal object TrackBlockingUserLambda : Function0<String> {
    // The anonymous object's enclosing method supplies the method name in the message
    override fun invoke(): String =
        "[Analytics]-[${object {}.javaClass.enclosingMethod?.name}]"
}
