package com.torsano.data.platform

import android.util.Log

/**
 * Every method does nothing until enabled is set to true, and it starts as false.
 */
internal abstract class LogcatLogger: Logger {
    var enabled: Boolean = false

    fun info(msg: String, tag: String) {
        if(!enabled) { return }

        Log.i(tag, msg)
    }

    fun error(msg: String, error: Throwable, tag: String) {
        if(!enabled) { return }

        Log.e(tag, msg, error)
    }

    override fun warn(msg: String, e: Throwable?, tag: String) {
        if(!enabled) { return }

        // Log.w gets no throwable here, so only e's toString is appended, giving "msg: e".
        Log.w(tag, if(e != null) "$msg: $e" else msg)
    }

    companion object
}
