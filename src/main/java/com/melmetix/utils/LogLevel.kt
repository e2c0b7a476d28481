package com.melmetix.utils

/**
 * Declared from the most to the least verbose, so `level >= minimumLogLevel` filters by severity.
 */
enum class LogLevel {
    Verbose,
    Debug,
    Info,
    Warn,
    Error,
    Assert
}
