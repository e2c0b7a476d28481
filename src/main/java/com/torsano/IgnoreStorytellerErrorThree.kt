/*
 * Error callback that drops any StorytellerError without acting on it.
 */
package com.torsano

import com.torsano.domain.entities.StorytellerError

internal object IgnoreStorytellerErrorThree : (StorytellerError) -> Unit {
    override fun invoke(error: StorytellerError) {
        // ignore error
    }
}
