package com.torsano

/**
 * Receives the [MediaLoadingEvent]s of an open request.
 */
fun interface LoadingStatusListener {
    fun onEvent(event: MediaLoadingEvent)
}
