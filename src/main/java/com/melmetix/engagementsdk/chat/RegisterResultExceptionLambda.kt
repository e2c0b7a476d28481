package com.melmetix.engagementsdk.chat

// Log message for an exception raised while registering for the activity result
internal class RegisterResultExceptionLambda(private val exception: Exception) : () -> String? {
    /**
     * Null when the exception carries no message.
     */
    override fun invoke(): String? = exception.message
}
