/*
 * Builds the clip tabs screen's graph from the SDK component. It passes on the start clip id, clip
 * key, search input, autoplay flag and theme, plus the root analytics map with its null values
 * dropped.
 */
package com.torsano.ui.di.compose.clips

import android.content.Context
import com.torsano.cliprefactoring.domain.model.clip.ClipKey
import com.torsano.cliprefactoring.presentation.model.ClipAnalyticsHolder
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.ui.compose.embedded.StorytellerEmbeddedClipsState
import com.torsano.ui.di.ClipTabsComponentImpl
import com.torsano.ui.di.StorytellerComponent
import com.torsano.ui.search.SearchInput

/** The graph of one clip tabs screen (ClipTabsComponentImpl), remembered by rememberComponent. */
internal interface ClipTabsComponent

/**
 * Null values are filtered out before the unchecked cast, so the Map<String, Any> view holds; a
 * null rootAnalytics stays null through the safe call. For example, {a=1, b=null} becomes {a=1}.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
internal fun StorytellerComponent.ClipTabsComponent(
    theme: UiTheme.Theme?,
    embeddedClipsState: StorytellerEmbeddedClipsState?,
    context: Context,
    startClipId: String,
    clipKey: ClipKey,
    searchInput: SearchInput?,
    autoPlay: Boolean,
    clipAnalyticsHolder: ClipAnalyticsHolder,
): ClipTabsComponent = ClipTabsComponentImpl(
    this, startClipId, clipKey, searchInput, autoPlay, theme,
    @Suppress("UNCHECKED_CAST") (clipAnalyticsHolder.rootAnalytics?.filterValues { it != null } as Map<String, Any>?),
)
