/*
 * Saves a captions on/off choice and, for the current story and page, sends one enabled-captions
 * or disabled-captions analytics event. The constructor copies the use case, tracker and playback
 * state from the view model. track() then writes the preference first and builds the event from
 * the story's fields, the page's fields, read status, positions, category and any active search
 * input. The two branches differ only in event type and in the storyCaptionsEnabled value.
 */
package com.torsano.ui.pager

import com.torsano.cliprefactoring.domain.usecase.subtitle.SubtitleSetUseCase
import com.torsano.data.StoryPlaybackState
import com.torsano.data.storage.PreferenceServiceImpl
import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.stories.Story
import com.torsano.domain.usecases.analytics.AnalyticsEventFactory
import com.torsano.domain.usecases.analytics.StoryAnalyticsTracker
import com.torsano.domain.entities.StorytellerUserActivity
import com.torsano.domain.entities.stories.StoryCategoryResolver
import com.torsano.remote.dtos.ReadStatus
import com.torsano.ui.search.SearchFilterSerializer

/**
 * captionsEnabled is fixed per instance, so each toggle needs a new tracker carrying the new
 * value.
 */
internal class CaptionsToggleTracker(private val viewModel: BaseStoryPagerViewModel, private val captionsEnabled: Boolean) {

    /**
     * These fields are read once at construction, so the tracker keeps the objects the view model
     * held at that moment even if it later replaces them.
     */
    private val subtitleSetUseCase: SubtitleSetUseCase = viewModel.subtitleSetUseCase
    private val analyticsTracker: StoryAnalyticsTracker = viewModel.analyticsTracker
    private val storyState: StoryPlaybackState  = viewModel.storyState

    /**
     * The preference is written before the emptiness check, so it is saved even when no event can
     * be sent.
     */
    fun track() {
        (subtitleSetUseCase.preferenceService as PreferenceServiceImpl).setCaptionsEnabled(captionsEnabled)

        if (captionsEnabled) {
            // run makes analyticsTracker the receiver, so unqualified names such as storiesState,
            // dataSource, isMuted, customMetadata, playbackMode, openedReason and analytics are
            // read from it.
            analyticsTracker.run {
            val story = storyState.story
            // The page is the state's value at call time, so the event describes whichever page is
            // showing when track runs.
            val page = storyState.pageState.value
            // Story.EMPTY and Page.EMPTY mean nothing is loaded; if either one is current, no
            // event is sent.
            if (story != Story.EMPTY && page != Page.EMPTY) {
                // When the search input is null, searchQuery, sortOrder and filterSelections are
                // all sent as null. The page's metadata is used ahead of the story's metadata when
                // it is present.
                val searchInput = currentSearchInput()
                (analytics as AnalyticsEventFactory).track(
                    userActivity = StorytellerUserActivity(
                    eventType = StorytellerUserActivity.EventType.ENABLED_STORY_CAPTIONS,
                    storyId = story.id,
                    position = storiesState.positionOf(story),
                    storyInternalTitle = story.titles.internal,
                    storyDisplayTitle = story.titles.longDisplay,
                    storyReadStatus = (if (storiesState.isRead(story)) ReadStatus.READ else ReadStatus.UNREAD).statusValue,
                    storyTotalPages = story.pageCount,
                    storyCategory = StoryCategoryResolver.resolve(story, dataSource.items.toList()),
                    storyCategories = story.categories,
                    storyCategoryNames = story.categoryNames,
                    storyEyebrow = story.eyebrow,
                    storyMuted = isMuted,
                    storyCaptionsEnabled = true,
                    storyCustomMetadata = customMetadata,
                    storyMetadata = page.metadata ?: story.metadata,
                    pageId = page.id,
                    pageType = page.type.typeName,
                    pageNumber = storiesState.positionOf(page),
                    pageTitle = page.title,
                    pageActionType = page.action?.type?.value,
                    pageHasAction = page.hasAction,
                    pageActionText = page.action?.text,
                    pageActionUrl = AnalyticsEventFactory.resolveUrl(page.action?.url, page),
                    pageActionId = page.action?.id,
                    pageDurationMs = page.duration,
                    searchQuery = searchInput?.searchQuery,
                    sortOrder = searchInput?.filterSettings?.sortOrder?.serializedValue,
                    filterSelections = searchInput?.filterSettings?.let { SearchFilterSerializer.serialize(it) },
                    storyPlaybackMode = playbackMode.mode,
                    storyOpenedReason = openedReason.serializedValue,
                    isLive = false,
                    ),
                )
            }
            }
        } else {
            // This branch mirrors the enabled branch field for field, so any change to the event's
            // contents has to be made in both branches.
            analyticsTracker.run {
                val story = storyState.story
                val page = storyState.pageState.value
                // The same emptiness guard applies here, so turning captions off with no loaded
                // story or page is saved but not tracked.
                if (story != Story.EMPTY && page != Page.EMPTY) {
                    val searchInput = currentSearchInput()
                    (analytics as AnalyticsEventFactory).track(
                        userActivity = StorytellerUserActivity(
                            eventType = StorytellerUserActivity.EventType.DISABLED_STORY_CAPTIONS,
                            storyId = story.id,
                            position = storiesState.positionOf(story),
                            storyInternalTitle = story.titles.internal,
                            storyDisplayTitle = story.titles.longDisplay,
                            storyReadStatus = (if (storiesState.isRead(story)) ReadStatus.READ else ReadStatus.UNREAD).statusValue,
                            storyTotalPages = story.pageCount,
                            storyCategory = StoryCategoryResolver.resolve(story, dataSource.items.toList()),
                            storyCategories = story.categories,
                            storyCategoryNames = story.categoryNames,
                            storyEyebrow = story.eyebrow,
                            storyMuted = isMuted,
                            storyCaptionsEnabled = false,
                            storyCustomMetadata = customMetadata,
                            storyMetadata = page.metadata ?: story.metadata,
                            pageId = page.id,
                            pageType = page.type.typeName,
                            pageNumber = storiesState.positionOf(page),
                            pageTitle = page.title,
                            pageActionType = page.action?.type?.value,
                            pageHasAction = page.hasAction,
                            pageActionText = page.action?.text,
                            pageActionUrl = AnalyticsEventFactory.resolveUrl(page.action?.url, page),
                            pageActionId = page.action?.id,
                            pageDurationMs = page.duration,
                            searchQuery = searchInput?.searchQuery,
                            sortOrder = searchInput?.filterSettings?.sortOrder?.serializedValue,
                            filterSelections = searchInput?.filterSettings?.let { SearchFilterSerializer.serialize(it) },
                            storyPlaybackMode = playbackMode.mode,
                            storyOpenedReason = openedReason.serializedValue,
                            isLive = false,
                        ),
                    )
                }
            }

        }
    }
}
