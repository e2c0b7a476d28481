/*
 * Holds an error's type and message, with an optional client message id that may be null.
 */
package com.melmetix.common.clients

data class Error(
    val type: String,
    val message: String,
    val clientMessageId: String?
)
