package com.melmetix.engagementsdk.chat

// Log message carrying the throwable itself
internal class HandlerErrorLambda(private val exception: Throwable) : () -> Any? {
    /**
     * Passes the throwable itself rather than its message, leaving formatting to the logger.
     */
    override fun invoke(): Any? = exception
}
