/*
 * Error handler that drops every error without reacting to it.
 */
package com.torsano

import com.torsano.domain.entities.StorytellerError

internal object NoOpErrorHandler : (StorytellerError) -> Unit {
    override fun invoke(error: StorytellerError) {
    }
}
