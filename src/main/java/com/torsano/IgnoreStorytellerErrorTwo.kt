/*
 * Error callback that ignores each StorytellerError it is given.
 */
package com.torsano

import com.torsano.domain.entities.StorytellerError

internal object IgnoreStorytellerErrorTwo : (StorytellerError) -> Unit {
    override fun invoke(error: StorytellerError) {
        // ignore error
    }
}
