package com.torsano.data.platform

import android.util.Log

/**
 * Logs [msg] as an error without a throwable; like the logger's other calls, only while enabled.
 */
internal fun LogcatLogger.logError(msg: String, tag: String) {
    if (!isEnabled) return
    Log.e(tag, msg)
}
