package com.torsano.data.platform

import android.util.Log

/**
 * The SDK's logger: writes to logcat while Storyteller.enableLogging is on.
 */
internal class LoggingService : LogcatLogger() {

    /**
     * An error without a throwable.
     */
    fun error(msg: String, tag: String = "Storyteller") {
        if (!isEnabled) {
            return
        }
        Log.e(tag, msg)
    }
}
