/*
 * Reacts to each action side effect coming from the view model's action manager. A Share starts
 * clip-viewed tracking in the view model's scope. A ShowBottomSheet first writes the sheet state
 * and primary-button flag into the view model's mutable state. Then, only when a current clip
 * exists and the new sheet is an OpenByStoryteller, it records an OPENED_SHEET activity. That
 * activity combines the clip's actions, position and metadata with the sheet model, the current
 * tab, the search input, the audio setting and the view model's analytics parameters.
 */
package com.torsano.cliprefactoring.presentation.clip.tabs

import androidx.lifecycle.viewModelScope
import com.torsano.domain.entities.OpenedReason
import com.torsano.domain.entities.StorytellerUserActivity
import com.torsano.domain.usecases.analytics.ClipAnalyticsTracker
import com.torsano.ui.compose.components.cards.ActionSideEffect
import com.torsano.ui.pager.OpenByStoryteller
import com.torsano.ui.search.SearchFilterSerializer
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Holds no state of its own; every read and write goes through the given view model.
 */
class ActionSideEffectCollector(
    private val viewModel: ClipTabsViewModel,
) : FlowCollector<ActionSideEffect> {
    override suspend fun emit(value: ActionSideEffect) {
        // Share tracking is launched rather than awaited, so emit returns at once and the flow can
        // deliver the next side effect without waiting for tracking to finish.
        when (value) {
            is ActionSideEffect.Share -> viewModel.viewModelScope.launch { ClipViewedTrackingCoroutine(viewModel).invoke() }
            is ActionSideEffect.ShowBottomSheet -> {
                // State is updated before the reads below, so the analytics check sees the sheet
                // state just written here rather than the previous one.
                viewModel.mutableState.update {
                    it.copy(
                        bottomSheetState = value.state,
                        isPrimaryButtonClicked = value.isPrimaryButtonClicked,
                    )
                }

                val currentClip = viewModel.state.value.currentClip
                val sheetState = viewModel.state.value.bottomSheetState

                // Either return ends handling with the new sheet state already stored. Without a
                // current clip there is nothing to describe, and a sheet that is not
                // OpenByStoryteller produces no activity.
                val currentClipOrNull = currentClip ?: return
                val actionSheet = (sheetState as? OpenByStoryteller) ?: return

                (viewModel.analyticsManager as ClipAnalyticsTracker).trackActivity(
                    StorytellerUserActivity(
                        type = StorytellerUserActivity.EventType.OPENED_SHEET,
                        action = currentClipOrNull.primaryAction?.type?.value,
                        destinationUrl = currentClipOrNull.primaryAction?.url?.let {
                            // The destination URL is computed only when the primary action exists
                            // and carries a URL; otherwise it is sent as null.
                            ClipAnalyticsTracker.valueIfNotShare(it, currentClipOrNull)
                        },
                        hasPrimaryActionButton = currentClipOrNull.primaryAction != null,
                        hasSecondaryActions = currentClipOrNull.secondaryActions?.isNotEmpty(),
                        primaryActionLabel = currentClipOrNull.primaryAction?.label,
                        secondaryActionLabels = currentClipOrNull.secondaryActions?.map { it.label ?: "" },
                        secondaryActionUrls = currentClipOrNull.secondaryActions?.map { it.url ?: "" },
                        secondaryActionTypes = currentClipOrNull.secondaryActions?.map { it.type.value },
                        positionInCollection = currentClipOrNull.currentPosition,
                        storyId = currentClipOrNull.id,
                        storyTitle = currentClipOrNull.title,
                        feedType = viewModel.state.value.currentTabType.analyticName,
                        feedTotal = viewModel.getFeedTotal(),
                        contentDuration = currentClipOrNull.duration?.toLong(),
                        sheetTitle = actionSheet.sheetModel.title,
                        sheetId = actionSheet.sheetModel.id,
                        sheetHeight = actionSheet.sheetModel.sheetHeight.analyticsValue(),
                        itemTitle = currentClipOrNull.title,

                        primaryActionButtonLabel = currentClip.primaryAction?.label,
                        primaryActionId = currentClip.primaryAction?.id,
                        storytellerCollectionId = viewModel.clipKey.collection,
                        searchQuery = viewModel.searchInput?.searchQuery,
                        sortOrder = viewModel.searchInput?.filterSettings?.sortOrder?.serializedValue,
                        filters = viewModel.searchInput?.filterSettings?.let { input ->
                            SearchFilterSerializer.serialize(input)
                        },
                        trigger = OpenedReason.CLIP_ACTION_BUTTON.serializedValue,
                        isLive = currentClipOrNull.isLive,
                        volume = viewModel.isAudioAllowed(),
                        categories = currentClip.categories,
                        navigableCategories = currentClip.navigableCategories,
                        storyMetadata = currentClip.metadata,
                        eyebrow = currentClip.eyebrow,
                        params = viewModel.analyticsParams,
                    ),
                )
            }
        }
    }
}
