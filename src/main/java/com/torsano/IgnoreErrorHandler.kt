package com.torsano

import com.torsano.domain.entities.StorytellerError

/**
 * Ignore all passed up errors.
 */
public object IgnoreErrorHandler : (StorytellerError) -> Unit {
    /**
     * Intentionally empty; errors routed here are neither logged nor rethrown.
     */
    override fun invoke(error: StorytellerError) {
        // ignore
    }
}
