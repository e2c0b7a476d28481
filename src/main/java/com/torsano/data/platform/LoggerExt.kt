package com.torsano.data.platform

/**
 * A warning without a throwable, under the SDK's tag.
 */
internal fun Logger.warn(msg: String) {
    warn(msg, null, "Storyteller")
}
