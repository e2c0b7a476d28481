package com.torsano.data.platform

import android.util.Log

/**
 * Every method does nothing until isEnabled is set to true, and it starts as false.
 */
internal abstract class LogcatLogger: Logger {
    var isEnabled: Boolean = false

    fun info(msg: String, tag: String) {
        if(!isEnabled) { return }

        Log.i(tag, msg)
    }

    fun error(msg: String, error: Throwable, tag: String) {
        if(!isEnabled) { return }

        Log.e(tag, msg, error)
    }

    fun errorWithoutException(msg: String, tag: String = "Storyteller") {
        if(!isEnabled) { return }

        Log.e(tag, msg)
    }

    override fun warn(msg: String, e: Throwable?, tag: String) {
        if(!isEnabled) { return }

        // Log.w gets no throwable here, so only e's toString is appended, giving "msg: e".
        Log.w(tag, if(e != null) "$msg: $e" else msg)
    }

    companion object
}
