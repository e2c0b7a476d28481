package com.torsano.data.platform

/**
 * The common face of the SDK's loggers.
 */
internal interface Logger {
    fun warn(msg: String, e: Throwable?, tag: String)
}
