package com.torsano.ui.di

import com.torsano.cliprefactoring.domain.model.clip.ClipFeedModel
import com.torsano.cliprefactoring.domain.model.clip.ClipKey
import com.torsano.cliprefactoring.presentation.model.ClipAnalyticsHolder
import com.torsano.domain.entities.OpenedReason
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.ui.di.compose.clips.ClipDependencyProvider
import com.torsano.ui.search.SearchInput

/** What ClipViewModelFactory builds the clip list view model from. */
internal class ClipDependencies(
    val component: StorytellerComponent,
    val startClipId: String,
    val initialFeed: ClipFeedModel?,
    val clipKey: ClipKey,
    val searchInput: SearchInput?,
    val theme: UiTheme.Theme?,
    val skipInitialLoad: Boolean,
    val openedReason: OpenedReason,
    val analyticsHolder: ClipAnalyticsHolder,
) : ClipDependencyProvider
