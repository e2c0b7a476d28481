package com.melmetix.common

/**
 * How serious an error reported through [ErrorDetails] is.
 */
enum class ErrorSeverity {
    LOW
}
