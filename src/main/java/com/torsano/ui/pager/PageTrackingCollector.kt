/*
 * Starts analytics for one pager session. It copies the session settings from the view model onto
 * the analytics object and seeds a selection state. When a current story and page are known, it
 * records opened-story and opened-page events, plus a single-page event where it applies. It then
 * sets the duration start time once and launches collectors for page changes, player states and
 * selection changes in the view model's own scope, so cancelling that scope stops all three.
 */
package com.torsano.ui.pager

import com.torsano.data.ClipScopeId
import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.stories.Story
import com.torsano.domain.usecases.analytics.PageSelection
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class PageTrackingCollector(val trackingState: StoryPagerViewModel)  {

    suspend operator fun invoke(collector: FlowCollector<*>, cause: Throwable?) {
        val analytics = trackingState.analyticsLazy.value
        val scope = trackingState.ownScope
        val dataScope = trackingState.dataScope
        val playbackMode = trackingState.playbackMode
        val isClips = dataScope is ClipScopeId
        val openedReason = trackingState.openedReason
        val sessionParams = trackingState.sessionParams

        // Binds the tracker to this pager session
        analytics.isClips = isClips
        analytics.dataScope = dataScope
        analytics.playbackMode = playbackMode
        analytics.trackingScope = scope
        analytics.sessionParams = sessionParams
        analytics.openedReason = openedReason

        // Seeded with the story and page that are current at this moment; later selection changes
        // are pushed through this MutableStateFlow.
        val selectionState = MutableStateFlow(
            PageSelection(analytics.currentStory(), analytics.currentPage(), analytics.openedReason)
        )
        analytics.selectionState = selectionState
        // selectionFlow exposes the state as a plain Flow; as a StateFlow it still conflates, and
        // it skips values equal to the last one.
        analytics.selectionFlow = flow { emitAll(selectionState) }
        analytics.viewCount = 1

        val story = analytics.currentStory()
        val page = analytics.currentPage()
        // Events are sent only when both story and page differ from the EMPTY values, so an
        // unresolved selection records nothing.
        if (story != Story.EMPTY && page != Page.EMPTY) {
            val isRead = analytics.storyRepository.isRead(story)
            val isSinglePage = story.pageIds.size == 1
            // Ads are kept out of the last-seen ids, so those ids keep pointing at the last non-ad
            // page and story.
            if (!page.isAd) {
                analytics.lastPageId = page.id
            }
            if (!story.isAd) {
                analytics.lastStoryId = story.id
            }
            // The story position is 1-based: a story at list index 0 is reported as 1, and a story
            // missing from the list (indexOf gives -1) is reported as 0.
            analytics.eventFactory.trackOpenedStory(
                story,
                analytics.storyRepository.stories.value.indexOf(story) + 1,
                isRead,
                page,
                analytics.storyRepository.indexOfPage(page),
                analytics.openedReason,
                analytics.playbackMode,
                analytics.categoryState.categories.toList(),
                analytics.searchInput(),
                analytics.isSearchResult,
                analytics.userSettings.storage.isEnabled(),
                analytics.sessionParams
            )
            analytics.eventFactory.trackOpenedPage(
                story,
                analytics.storyRepository.stories.value.indexOf(story) + 1,
                page,
                analytics.storyRepository.indexOfPage(page),
                analytics.openedReason,
                analytics.categoryState.categories.toList(),
                analytics.playbackMode,
                analytics.searchInput(),
                analytics.isSearchResult,
                analytics.userSettings.storage.isEnabled(),
                analytics.sessionParams
            )
            // Stories with exactly one page id get an extra single-page event after the opened
            // events.
            if (isSinglePage) {
                analytics.eventFactory.trackSinglePageStory(
                    story,
                    analytics.storyRepository.stories.value.indexOf(story) + 1,
                    page,
                    analytics.storyRepository.indexOfPage(page),
                    analytics.categoryState.categories.toList(),
                    analytics.playbackMode,
                    analytics.searchInput(),
                    analytics.isSearchResult,
                    analytics.userSettings.storage.isEnabled(),
                    analytics.sessionParams
                )
            }
        }

        // The start time is only taken once
        val durationTracker = analytics.durationTracker
        // The isStarted guard stops a second invocation from resetting the start time of a session
        // that is already running.
        if (!durationTracker.isStarted) {
            durationTracker.startTime = System.currentTimeMillis()
            durationTracker.isStarted = true
        }

        // All three collectors run in ownScope, so CancelTrackingAction's cancel ends them; only
        // the player-state job is also stored, in playerStateJob.
        analytics.playerEvents.pages.onEach { analytics.onPageChanged(it) }.launchIn(scope)
        analytics.playerStateJob = analytics.playerEvents.states
            .onEach { analytics.onPlayerStateChanged(it) }
            .launchIn(scope)
        // The safe calls would skip collection if selectionFlow were null; here it was assigned
        // above.
        analytics.selectionFlow?.onEach { analytics.onSelectionChanged(it) }?.launchIn(scope)
    }
}
