package com.torsano.ui.pager.delegates

/**
 * Keeps the time (epoch millis) at which the pager was last asked to close; 0 until then.
 */
class CloseTimeDelegate {
    @Volatile
    var requestedAt: Long = 0L
}
