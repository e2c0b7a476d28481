/*
 * Wraps a given error string as a log message produced on demand.
 */
package com.melmetix.engagementsdk.chat

internal class ErrorMessageLambda(private val message: String) : () -> String {
    override fun invoke(): String = message
}
