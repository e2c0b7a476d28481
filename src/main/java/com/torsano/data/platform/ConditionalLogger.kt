/*
 * Wraps a LogcatLogger and checks extraCondition on every call before passing info, error or warn
 * through. Since LogcatLogger also checks its own isEnabled, a message is written only when both
 * are true.
 */
package com.torsano.data.platform

internal class ConditionalLogger(
        private val loggingService: LogcatLogger,
        private val extraCondition: (() -> Boolean)
) : Logger {
    fun info(msg: String, tag: String) {
        if(extraCondition.invoke()) {
            loggingService.info(msg, tag)
        }
    }

    fun error(msg: String, error: Throwable, tag: String) {
        if(extraCondition.invoke()) {
            loggingService.error(msg, error, tag)
        }
    }

    override fun warn(msg: String, e: Throwable?, tag: String) {
        if(extraCondition.invoke()) {
            loggingService.warn(msg, e, tag)
        }
    }
}
