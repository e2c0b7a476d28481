package com.melmetix.common

/**
 * Error message, which can be changed later, with an optional severity.
 */
internal data class ErrorDetails(var errorMessage: String?, val errorSeverity: ErrorSeverity?)
