package com.melmetix.engagementsdk.chat

// Log message carrying the exception's message
internal class ExceptionMessageLambda(private val exception: Exception) :
    () -> String? {
    /**
     * Returns null when the exception was created without a message.
     */
    override fun invoke(): String? = exception.message
}
