package com.torsano

import com.torsano.domain.entities.StorytellerError

/**
 * Discards every error it receives.
 */
public object DiscardErrorHandler : (StorytellerError) -> Unit {
    /**
     * Errors end here with no logging or propagation.
     */
    override fun invoke(error: StorytellerError) {
        // discard
    }
}
