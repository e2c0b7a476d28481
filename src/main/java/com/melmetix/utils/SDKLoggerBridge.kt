/*
 * Holds plain and throwable-taking logging callbacks; both defaults print level, tag and message,
 * dropping the throwable.
 */
package com.melmetix.utils

class SDKLoggerBridge(
    val exceptionLogger: (LogLevel, String, String, Throwable) -> Unit = { logLevel, tag, message, _ ->
        println("${logLevel.name} $tag: $message")
    },
    val logger: (LogLevel, String, String) -> Unit = { logLevel, tag, message ->
        println("${logLevel.name} $tag: $message")
    }
)
