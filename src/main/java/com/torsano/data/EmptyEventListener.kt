/*
 * Implements LoadingStatusListener by ignoring every MediaLoadingEvent it receives.
 */
package com.torsano.data

import com.torsano.LoadingStatusListener
import com.torsano.MediaLoadingEvent

internal object EmptyEventListener : LoadingStatusListener {
    override fun onEvent(event: MediaLoadingEvent) {
        // no-op
    }
}
