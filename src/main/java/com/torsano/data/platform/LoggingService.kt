package com.torsano.data.platform

import android.util.Log

/**
 * The SDK's logger: writes to logcat while Storyteller.enableLogging is on.
 */
internal class LoggingService : LogcatLogger() {

    /**
     * An info line; the form the pager and the ad services log with.
     */
    fun log(msg: String, tag: String = "Storyteller") = info(msg, tag)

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
