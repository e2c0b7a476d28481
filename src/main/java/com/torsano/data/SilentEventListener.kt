/*
 * Listener that discards every media loading event without side effects.
 */
package com.torsano.data

import com.torsano.LoadingStatusListener
import com.torsano.MediaLoadingEvent

object SilentEventListener : LoadingStatusListener {
    override fun onEvent(event: MediaLoadingEvent) = Unit
}
