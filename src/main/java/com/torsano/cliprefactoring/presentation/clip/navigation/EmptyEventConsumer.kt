/*
 * No-op handler for media loading events where a callback is required.
 */
package com.torsano.cliprefactoring.presentation.clip.navigation

import com.torsano.MediaLoadingEvent

internal object EmptyEventConsumer : (MediaLoadingEvent) -> Unit {
    override fun invoke(event: MediaLoadingEvent) {}
}
