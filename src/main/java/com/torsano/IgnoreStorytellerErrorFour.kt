/*
 * Error callback that discards every StorytellerError it receives.
 */
package com.torsano

import com.torsano.domain.entities.StorytellerError

internal object IgnoreStorytellerErrorFour : (StorytellerError) -> Unit {
    override fun invoke(error: StorytellerError) {
        // ignore error
    }
}
