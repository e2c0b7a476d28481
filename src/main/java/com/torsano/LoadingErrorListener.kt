/*
 * Listener that passes the error from each LoadingError event to its callback and drops every
 * other loading event.
 */
package com.torsano

import com.torsano.domain.entities.StorytellerError

class LoadingErrorListener(private val onLoadingError: (StorytellerError) -> Unit) : LoadingStatusListener {
    override fun onEvent(event: MediaLoadingEvent) {
        when (event) {
            is LoadingError -> onLoadingError.invoke(event.error)
        }
    }
}
