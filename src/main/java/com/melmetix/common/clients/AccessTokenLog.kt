package com.melmetix.common.clients

/**
 * Log message that shows only whether a token is present, never its value.
 */
internal class AccessTokenLog(private val accessToken: String) : () -> Any? {
    override fun invoke(): String {
        // The token itself is never written to the log
        return "Access Token: ${if (accessToken.isEmpty()) "" else "****"}"
    }
}
