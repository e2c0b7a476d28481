/*
 * Error callback that discards every StorytellerError passed to it.
 */
package com.torsano

import com.torsano.domain.entities.StorytellerError

internal object IgnoreStorytellerErrorOne : (StorytellerError) -> Unit {
    override fun invoke(error: StorytellerError) {
        // ignore error
    }
}
