package com.torsano.ui.di

import com.torsano.cliprefactoring.domain.model.clip.ClipKey
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.ui.di.compose.clips.ClipTabsComponent
import com.torsano.ui.search.SearchInput

/** What ClipsViewModelFactory builds the clip tabs view model from. */
internal class ClipTabsComponentImpl(
    val component: StorytellerComponent,
    val startClipId: String,
    val clipKey: ClipKey,
    val searchInput: SearchInput?,
    val autoPlay: Boolean,
    val theme: UiTheme.Theme?,
    val analyticsParams: Map<String, Any>?,
) : ClipTabsComponent
