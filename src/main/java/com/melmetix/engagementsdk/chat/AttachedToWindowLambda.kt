/*
 * Supplies a fixed log message string whenever invoked as a lambda.
 */
package com.melmetix.engagementsdk.chat

internal object AttachedToWindowLambda : () -> String {
    override fun invoke(): String = "exoplayer - on Attched called"
}
