/*
 * Lazily supplies the wrapped exception's message, which may be null.
 */
package com.melmetix.engagementsdk.chat

internal class PubNubExceptionMessage(
    private val exception: Exception
) : () -> String? {
    override fun invoke(): String? {
        return exception.message
    }
}
