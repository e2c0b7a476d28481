package com.melmetix.engagementsdk

import kotlin.jvm.functions.Function0

/**
 * Stateless singleton; the message text is built only when invoke is called.
 */
internal object TrackCancelFlagUiLambda : Function0<String> {
    // The anonymous object's enclosing method supplies the method name in the message
    override fun invoke(): String =
        "[Analytics]-[${object {}.javaClass.enclosingMethod?.name}]"
}
