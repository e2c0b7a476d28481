/*
 * Turns each progress fraction into a time value scaled by the player's duration.
 */
package com.torsano.ui.pager.pages

import com.torsano.ui.pager.PageProgressUpdate
import kotlinx.coroutines.flow.FlowCollector

internal class ProgressScalingCollector(private val downstream: FlowCollector<Float>, private val viewModel: BasePageViewModel): FlowCollector<PageProgressUpdate> {
    override suspend fun emit(value: PageProgressUpdate) {
        // For example, fraction 0.25 with duration 8 emits 2000, that is, the duration times 1000.
        downstream.emit(value.fraction * viewModel.videoPlayer.duration.toFloat() * 1000.0f)
    }
}
