/*
 * Logs a subtitle-flow failure. It emits nothing to the collector, so the flow ends after the
 * error.
 */
package com.torsano.ui.customviews

import kotlinx.coroutines.flow.FlowCollector

internal class SubtitleFlowErrorHandler(private val owner: StorytellerPlayerView) {
    suspend fun handle(collector: FlowCollector<*>, error: Throwable) {
        error.printStackTrace()
        owner.logger.error("Error in subtitle flow", error, "StorytellerPlayerImpl")
    }
}
