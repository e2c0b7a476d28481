/*
 * Immutable snapshot of the clip list screen's state. ClipFeedLoader and OpenedReasonUpdater
 * change it only by copying it inside the view model's mutableState.update.
 */
package com.torsano.cliprefactoring.presentation.clip.list

import com.torsano.cliprefactoring.domain.model.clip.ClipFeedModel
import com.torsano.cliprefactoring.domain.model.clip.ClipKey
import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import com.torsano.data.settings.theme.SettingsTheme
import com.torsano.domain.entities.ClosedReason
import com.torsano.domain.entities.OpenedReason
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.domain.settings.entities.ClipPagingConfig

/**
 * The error text is kept apart from isError: ClipFeedLoader sets isError to false but leaves error
 * as it was. clipFeed and currentClip may be null, and ClipFeedLoader never writes currentClip.
 */
data class ClipListState(
    val clipKey: ClipKey,
    val currentClip: ClipModel?,
    val clipFeed: ClipFeedModel?,
    val isLoading: Boolean,
    val isError: Boolean,
    val error: String,
    val isRefreshing: Boolean,
    val canPaginate: Boolean,
    val listState: ClipListScrollState,
    val pagingConfig: ClipPagingConfig?,
    val settingsTheme: SettingsTheme?,
    val theme: UiTheme.Theme,
    val openedReason: OpenedReason,
    val closedReason: ClosedReason,
    val customAttributesEventsSize: Int,
    val isMuted: Boolean,
    val unViewedClipCount: Int
)
