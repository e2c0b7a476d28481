/*
 * Wraps a listener so that each LoadingError's error goes to onErrorAction first; every event,
 * error or not, is then forwarded to the original listener.
 */
package com.torsano

import com.torsano.domain.entities.StorytellerError

internal fun LoadingStatusListener.logError(onErrorAction: (StorytellerError) -> Unit): LoadingStatusListener =
    LoadingStatusListener {
        when (it) {
            is LoadingError -> onErrorAction.invoke(it.error)
            else -> {}
        }
        onEvent(it)
    }
