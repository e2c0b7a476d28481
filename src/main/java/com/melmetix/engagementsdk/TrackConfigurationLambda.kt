package com.melmetix.engagementsdk

import kotlin.jvm.functions.Function0

/**
 * internalAppName follows the method bracket directly, with no separating space.
 */
internal class TrackConfigurationLambda(private val internalAppName: String) : Function0<String> {
    // The anonymous object's enclosing method supplies the method name in the message
    override fun invoke(): String =
        "[Analytics]-[${object {}.javaClass.enclosingMethod?.name}]$internalAppName"
}
