package com.torsano

import com.torsano.domain.entities.StorytellerError

/**
 * Discards every error it receives.
 */
public object SilentErrorHandler : (StorytellerError) -> Unit {
    /**
     * Swallows the error silently; callers get no signal that it happened.
     */
    override fun invoke(error: StorytellerError) {
        // discard
    }
}
