/*
 * Exception built from an arbitrary error value, whose text becomes the message, or from a cause
 * or message.
 */
package com.melmetix.utils

class MelmeTixException : Exception {
    var error: Any? = null

    constructor(error: Any?) : super(error.toString()) {
        this.error = error
    }

    constructor(exception: Throwable) : super(exception)
    constructor(message: String) : super(message)
}
