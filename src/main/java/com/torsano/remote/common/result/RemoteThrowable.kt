/*
 * Carries a decoded exception's class name and message, and toString prints them as "className:
 * message".
 */
package com.torsano.remote.common.result

public class RemoteThrowable(public val className: String, override val message: String?, stackTrace: String) : Throwable(message) {
    override fun toString(): String = "$className: $message"
}
