/*
 * Records a selected clip as viewed, in memory and through the recent-clip use case, unless the
 * SDK's viewed-status feature is disabled.
 */
package com.torsano.cliprefactoring.presentation.clip.list

import com.torsano.Storyteller
import com.torsano.domain.entities.DisabledFeatureChecks

internal class ClipIdSelectedLambda(private val viewModel: ClipListViewModel) : (String) -> Unit {
    override fun invoke(clipId: String) {
        val storyteller = Storyteller
        // When the feature is disabled, neither the in-memory set nor the use case hears about the
        // clip.
        if (!DisabledFeatureChecks.areClipViewedStatusDisabled(storyteller)) {
            viewModel.viewedClipIds.add(clipId)
            viewModel.addViewedUseCase.recordRecentClip(clipId)
        }
    }
}
