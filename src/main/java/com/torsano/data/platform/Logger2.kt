package com.torsano.data.platform

/**
 * Short forms for SDK log lines under the "Storyteller" tag.
 */
internal object Logger2 {
    fun log(logger: LogcatLogger, msg: String) {
        logger.info(msg, "Storyteller")
    }
}
