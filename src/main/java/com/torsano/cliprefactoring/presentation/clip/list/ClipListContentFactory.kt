/*
 * Turns the arguments of one clip list screen into a dependency provider once the shared
 * StorytellerComponent is available. The factory is itself a function from component to
 * ClipDependencyProvider, so it can be passed wherever such a lambda is expected, and each call
 * builds a new ClipDependencies.
 */
package com.torsano.cliprefactoring.presentation.clip.list

import com.torsano.cliprefactoring.domain.model.clip.ClipFeedModel
import com.torsano.cliprefactoring.domain.model.clip.ClipKey
import com.torsano.cliprefactoring.presentation.model.ClipAnalyticsHolder
import com.torsano.domain.entities.OpenedReason
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.ui.di.ClipDependencies
import com.torsano.ui.di.StorytellerComponent
import com.torsano.ui.di.compose.clips.ClipDependencyProvider
import com.torsano.ui.search.SearchInput

/** Builds the clip list graph from the shared component and the arguments of the list screen. */
internal class ClipListContentFactory(
    private val startClipId: String,
    private val clipKey: ClipKey,
    private val feed: ClipFeedModel?,
    private val searchInput: SearchInput?,
    private val theme: UiTheme.Theme?,
    private val skipInitialLoad: Boolean,
    private val openedReason: OpenedReason,
    private val clipAnalyticsHolder: ClipAnalyticsHolder,
) : (StorytellerComponent) -> ClipDependencyProvider {
    /**
     * The arguments are positional, and feed comes before clipKey here although the constructor
     * declares clipKey first, so keep this order when editing.
     */
    override fun invoke(component: StorytellerComponent): ClipDependencyProvider =
        ClipDependencies(
            component, startClipId, feed, clipKey, searchInput, theme, skipInitialLoad, openedReason, clipAnalyticsHolder,
        )
}
