/*
 * Wraps an action callback so that each action is tagged with the clip id and handed on, then
 * followed by an analytics event that describes the follow-limit dialog for the clip's followable
 * category.
 */
package com.torsano.cliprefactoring.presentation.clip.single

import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import com.torsano.domain.entities.Action
import com.torsano.domain.usecases.analytics.ClipFeedAnalyticsEvents

/**
 * Wraps the parent callback with clip follow-limit analytics.
 */
class ClipActionTracker(
    private val onAction: (Action) -> Unit,
    private val clip: ClipModel,
    private val viewModel: ClipViewModel,
) : (Action) -> Unit {
    override fun invoke(action: Action) {
        // The parent receives the tagged action before any lookup or tracking runs.
        onAction(action.withClipId(clip.id))
        val handler = viewModel.uiState.value.clipActionHandler
        val followableCategory = viewModel.clip.followableCategory
        // A missing category passes a null type, and when no limit comes back, the CTA url, the
        // CTA type and the copy all go out as null.
        val limit = handler.followableCategoryLimit(followableCategory?.type)
        ClipFeedAnalyticsEvents.trackFollowableCategoryLimitActionTapped(
            analyticsTracker = viewModel.clipAnalyticsManager,
            clip = viewModel.clip,
            currentPositionMs = viewModel.clip.currentPosition,
            collection = viewModel.clipKey.collection,
            query = viewModel.searchInput,
            category = viewModel.clipKey.type,
            positionInList = viewModel.feedIndex,
            isCaptionOn = viewModel.clip.captionEnabled,
            isAudioAllowed = viewModel.isAudioAllowed(),
            ctaUrl = limit?.dialogAction?.url,
            ctaType = limit?.dialogAction?.type,
            copy = limit?.dialogCopy,
            sourceView = "On Clip",
            analyticsParams = viewModel.analyticsParams,
        )
    }
}
