/*
 * Converts player navigation and user actions into analytics events. onPageSelectionChanged takes
 * a (previous, current) page selection pair and works out from positions in storiesState whether
 * the story or page changed and which way the user moved. It also records the last content page
 * and story the user left, then dispatches to the track methods. Those methods send content events
 * to analytics and ad events to adAnalytics, and ad events go out only while
 * Storyteller.isAdTrackingEnabled is on. Every event reads the shared mutable fields isMuted,
 * playbackMode, customMetadata and the last ids, so callers must set these before the events they
 * should affect. Asynchronous ad events need coroutineScope to be set.
 */
package com.torsano.domain.usecases.analytics

import android.view.View
import com.torsano.Storyteller
import com.torsano.cliprefactoring.domain.usecase.subtitle.SubtitlePreferencesStore
import com.torsano.data.SearchInputHolder
import com.torsano.data.StoryNavigator
import com.torsano.data.StorytellerDataSource
import com.torsano.data.platform.LogcatLogger
import com.torsano.data.storage.PreferenceServiceImpl
import com.torsano.data.stories.UserStatusRepositoryImpl
import com.torsano.data.settings.SettingsRepository
import com.torsano.domain.entities.OpenedReason
import com.torsano.domain.entities.PlaybackMode
import com.torsano.domain.entities.StorytellerUserActivity
import com.torsano.domain.entities.areSwipedStoriesDisabled
import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.stories.Story
import com.torsano.domain.usecases.interactions.MarkStorySwipedUseCase
import com.torsano.remote.dtos.ActionTypeDto
import com.torsano.ui.customviews.BasePlayer
import com.torsano.ui.pager.pages.resolveDuration
import com.torsano.ui.search.SearchInput
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

/**
 * The scope constructor argument is kept as analyticsScope and is used only as the source of the
 * search input attached to events.
 */
internal class StoryAnalyticsTracker(
    scope: SearchInputHolder,
    private val storiesNavigator: StoryNavigator,
    private val analytics: AnalyticsSink,
    private val adAnalytics: ActivityEventSink,
    private val dataSource: StorytellerDataSource,
    private val storytellerPlayer: BasePlayer,
    private val logging: LogcatLogger,
    private val durationViewedManager: DurationViewedManager,
    private val settingsRepository: SettingsRepository,
    private val subtitleGlobalEnabledUseCase: SubtitlePreferencesStore,
    private val markStorySwipedUseCase: MarkStorySwipedUseCase
) {

    /**
     * Gives story and page positions for every event and the active story and page read by
     * getCurrentStory and getCurrentPage.
     */
    private val storiesState = storiesNavigator.storiesDataModel
    /**
     * When this is null, getSearchInput logs and returns null, and events then carry no search
     * input.
     */
    private var analyticsScope: SearchInputHolder? = scope
    /**
     * Incremented once per onPageSelectionChanged call, including calls where the page did not
     * change. It is reported only by the dismiss events and is not reset anywhere in this class.
     */
    private var navigationCount: Int = 0
    /**
     * Set by the caller and sent as the muted flag on every event. trackStoryMuted picks
     * MUTED_STORY or UNMUTED_STORY from this value, so it must be updated before that call.
     */
    var isMuted: Boolean = false
    /**
     * Read only in trackDismissed, where a true value suppresses the DISMISSED_AD event.
     */
    private var adShown: Boolean = false
    /**
     * lateinit, so trackDismissed checks isInitialized before cancelling. A dismiss before
     * assignment therefore does not throw UninitializedPropertyAccessException.
     */
    private lateinit var storyChangeJob: Job
    var openedReason = OpenedReason.STORY_LIST_TAPPED
    /**
     * Sent as the mode on content events.
     */
    var playbackMode: PlaybackMode = PlaybackMode.LIST
    /**
     * trackOpenedAd suspends until this holds a non-null view. Because it is a StateFlow, a view
     * set before the wait starts is seen at once.
     */
    val viewFlow = MutableStateFlow<View?>(null)
    /**
     * Ad events launched by trackStoryMuted and sendAdImpression use ?.launch, so they are
     * silently dropped while this is null.
     */
    var coroutineScope: CoroutineScope? = null
    private var currentPageFlow: Flow<Page?>? = null
    private var adViewState: MutableStateFlow<AdViewState>? = null
    /**
     * Forwarded unchanged into every content and ad event.
     */
    private var customMetadata: Map<String, String>? = null

    /**
     * Ids of the most recent non-ad story and page the user left. They are attached to ad events
     * so an ad can be tied to the content seen before it.
     */
    private var lastStoryId: String? = null
    private var lastPageId: String? = null

    /**
     * Steps run in a fixed order: count the navigation and update the last ids, emit the exit
     * event for the page left, then the story exit and OPENED_STORY if the story changed. After
     * that it emits the opened page or ad if the page changed, and finally COMPLETED_STORY if the
     * current page is the story's last. For example, going from story position 3 to 2 by TAP sends
     * PREVIOUS_PAGE and then PREVIOUS_STORY for the previous selection.
     */
    suspend fun onPageSelectionChanged(selections: Pair<PageSelection, PageSelection>) {
        val (previous, current) = selections
        val isSameStory = previous.story == current.story
        val isSamePage = previous.page == current.page
        // The !isSameStory guard keeps equal positions, or one story compared with itself, from
        // counting as a move back.
        val movedToPreviousStory =
            storiesState.getStoryPosition(current.story) < storiesState.getStoryPosition(previous.story) && !isSameStory
        // True when the page index dropped within the same story, or when the user went to an
        // earlier story. Example: page 2 to page 1 of one story gives true.
        val movedBackwards =
            (isSameStory && storiesState.getPagePosition(current.page) < storiesState.getPagePosition(previous.page)) || movedToPreviousStory
        // Updated before any event so the ids reflect the page being left. Ad pages are excluded
        // so ad events keep pointing at content.
        navigationCount++
        if (!previous.page.isAd && !isSamePage) {
            lastPageId = previous.page.id
        }
        if (!previous.story.isAd && !isSameStory) {
            lastStoryId = previous.story.id
        }
        // Classifies how the previous page ended. Auto playback means it completed, and a TAP
        // means back or skip. SWIPE and other reasons emit no page-exit event here.
        when (current.openedReason) {
            OpenedReason.STORY_AUTO_PLAYBACK -> trackCompletedPage(previous)
            OpenedReason.TAP -> if (movedBackwards) trackPreviousPage(previous) else trackSkippedPage(previous)
            else -> Unit
        }
        if (!isSameStory) {
            // Story exit events are sent only for TAP and SWIPE. Moving to an earlier story counts
            // as previous, anything else as skipped.
            when (current.openedReason) {
                OpenedReason.TAP, OpenedReason.SWIPE ->
                    if (movedToPreviousStory) {
                        trackPreviousStory(previous)
                    } else {
                        trackSkippedStory(previous, current.openedReason)
                    }
                else -> Unit
            }
            val story = current.story
            val page = current.page
            val reason = current.openedReason
            // Ad stories get no OPENED_STORY. The 1-based position comes from indexOf + 1, so a
            // story missing from pagerStories gives 0.
            if (!story.isAd) {
                analytics.trackOpenedStory(
                    story = story,
                    storyPosition = storiesState.pagerStories.value.indexOf(story) + 1,
                    isStoryRead = story.isRead,
                    page = page,
                    pagePosition = storiesState.getPagePosition(page),
                    openedReason = reason,
                    mode = playbackMode,
                    stories = dataSource.categories.toList(),
                    searchInput = getSearchInput(),
                    muted = isMuted,
                    globalSubtitlesEnabled = subtitleGlobalEnabledUseCase.isGlobalSubtitlesEnabled(),
                    customMetadata = customMetadata
                )
            }
        }
        // For content pages this sends OPENED_PAGE. For ad pages it suspends until the ad view
        // exists, which also delays the completed-story check below.
        if (!isSamePage) {
            trackOpenedAd(current)
        }
        // The last page of the story is now showing
        if (current.story.pageIds.lastOrNull() == current.page.id) {
            val story = current.story
            val page = current.page
            if (!story.isAd) {
                analytics.trackCompletedStory(
                    story = story,
                    storyPosition = storiesState.pagerStories.value.indexOf(story) + 1,
                    page = page,
                    pagePosition = storiesState.getPagePosition(page),
                    stories = dataSource.categories.toList(),
                    mode = playbackMode,
                    searchInput = getSearchInput(),
                    muted = isMuted,
                    globalSubtitlesEnabled = subtitleGlobalEnabledUseCase.isGlobalSubtitlesEnabled(),
                    customMetadata = customMetadata
                )
            }
        }
    }

    /**
     * Returns early for the EMPTY placeholders. On an ad page no mute event is sent. If ad
     * tracking is on, it launches SKIPPED_AD for the story and page that are active when the
     * coroutine runs, not for the arguments passed in.
     */
    fun trackStoryMuted(
        story: Story,
        page: Page,
    ) {
        if (story == Story.EMPTY || page == Page.EMPTY) return

        if (page.isAd) {
            if (Storyteller.isAdTrackingEnabled.get()) {
                coroutineScope?.launch { trackSkippedAd(getCurrentStory(), getCurrentPage()) }
            }
        } else {
            analytics.analyticsEvent(
                eventType = if (isMuted) StorytellerUserActivity.EventType.MUTED_STORY else StorytellerUserActivity.EventType.UNMUTED_STORY,
                story = story,
                storyPosition = storiesState.getStoryPosition(story),
                page = page,
                pagePosition = storiesState.getPagePosition(page),
                stories = dataSource.categories.toList(),
                mode = playbackMode,
                searchInput = getSearchInput(),
                muted = isMuted,
                globalSubtitlesEnabled = subtitleGlobalEnabledUseCase.isGlobalSubtitlesEnabled(),
                customMetadata = customMetadata
            )
        }
    }

    /** A tap on the action button of [page]. */
    fun trackActionButtonTapped(story: Story, page: Page) =
        trackButtonTapped(StorytellerUserActivity.EventType.ACTION_BUTTON_TAPPED, story, page)

    /** A tap on the share button of [page]. */
    fun trackStoryShareButtonTapped(story: Story, page: Page) =
        trackButtonTapped(StorytellerUserActivity.EventType.SHARE_BUTTON_TAPPED, story, page)

    /**
     * Shared body of the two button events. There is no ad check, so taps on ad pages are also
     * sent to analytics as content events.
     */
    private fun trackButtonTapped(eventType: StorytellerUserActivity.EventType, story: Story, page: Page) {
        analytics.analyticsEvent(
            eventType = eventType,
            story = story,
            storyPosition = storiesState.getStoryPosition(story),
            page = page,
            pagePosition = storiesState.getPagePosition(page),
            stories = dataSource.categories.toList(),
            mode = playbackMode,
            searchInput = getSearchInput(),
            muted = isMuted,
            globalSubtitlesEnabled = subtitleGlobalEnabledUseCase.isGlobalSubtitlesEnabled(),
            customMetadata = customMetadata
        )
    }

    /**
     * For an ad page it sends SKIPPED_AD synchronously for the page left. sendAdImpression then
     * launches a second SKIPPED_AD for the currently active page, if that page is an ad.
     */
    fun trackSkippedPage(selection: PageSelection) {
        val story = selection.story
        val page = selection.page
        if (page.isAd) {
            trackSkippedAd(story, page)
            sendAdImpression()
        } else {
            analytics.analyticsEvent(
                eventType = StorytellerUserActivity.EventType.SKIPPED_PAGE,
                story = story,
                storyPosition = storiesState.getStoryPosition(story),
                page = page,
                pagePosition = storiesState.getPagePosition(page),
                stories = dataSource.categories.toList(),
                mode = playbackMode,
                searchInput = getSearchInput(),
                muted = isMuted,
                globalSubtitlesEnabled = subtitleGlobalEnabledUseCase.isGlobalSubtitlesEnabled(),
                customMetadata = customMetadata
            )
        }
    }

    /**
     * Content pages get OPENED_PAGE and return. Ad pages need ad tracking enabled and an attached
     * view, and then get OPENED_AD followed by its tracking pixels.
     */
    suspend fun trackOpenedAd(selection: PageSelection) {
        val story = selection.story
        val page = selection.page
        val openedReason = selection.openedReason
        if (!page.isAd) {
            analytics.trackOpenedPage(
                story = story,
                storyPosition = storiesState.getStoryPosition(story),
                page = page,
                pagePosition = storiesState.getPagePosition(page),
                openedReason = openedReason,
                stories = dataSource.categories.toList(),
                mode = playbackMode,
                searchInput = getSearchInput(),
                muted = isMuted,
                globalSubtitlesEnabled = subtitleGlobalEnabledUseCase.isGlobalSubtitlesEnabled(),
                customMetadata = customMetadata
            )
            return
        }
        // Checked before waiting, so with ad tracking off the caller is never suspended.
        if (!Storyteller.isAdTrackingEnabled.get()) return

        // Waits until the ad view has been attached
        val view = viewFlow.filterNotNull().first()
        val trackingPixels = page.trackingPixels
        adAnalytics.analyticsEvent(
            eventType = StorytellerUserActivity.EventType.OPENED_AD,
            view = view,
            story = story,
            advertiserName = page.advertiserName,
            adId = page.adId,
            pageType = page.type,
            pageDuration = page.resolveDuration(storytellerPlayer.getCurrentPosition()),
            hasAction = page.hasAction,
            actionText = page.action?.text,
            actionUrl = page.action?.url,
            stories = dataSource.categories.toList(),
            trackingPixels = trackingPixels,
            storyAdsPlacement = story.adPlacement,
            storyAdsPlacementInfo = settingsRepository.getSettings().storyAds.configuration?.getAdPlacementInfo(),
            searchInput = getSearchInput(),
            adFormat = page.standardAdMetaData?.adFormat,
            adType = page.standardAdMetaData?.let { STORY_AD_SLOT_TYPE },
            actionTypeDto = ActionTypeDto.fromValue(page.action?.type?.value),
            openedReason = openedReason,
            muted = isMuted,
            adIndex = page.adIndex,
            lastPageId = lastPageId,
            lastStoryId = lastStoryId,
            customMetadata = customMetadata
        )
        // Fired after the event with the same pixel list.
        adAnalytics.trackPixels(
            eventType = StorytellerUserActivity.EventType.OPENED_AD,
            trackingPixels = trackingPixels
        )
    }

    /**
     * Finishes the viewing-time measurement and resets the manager so the next session starts at
     * zero. It then sends DISMISSED_STORY for content, or DISMISSED_AD for an ad unless adShown is
     * set or ad tracking is off. Last, it cancels storyChangeJob if that job is running.
     */
    fun trackDismissed(
        selection: PageSelection,
        closedReason: String,
    ) {
        val story = selection.story
        val page = selection.page
        // Viewing time collected so far; the manager is reset afterwards
        val elapsed = if (durationViewedManager.isRunning) {
            System.currentTimeMillis() - durationViewedManager.startTimeMs
        } else {
            0L
        }
        val durationViewed = (durationViewedManager.accumulatedMs + elapsed).toFloat()
        // The reset happens before either branch and even when no event is sent, so a duration is
        // never reported twice.
        durationViewedManager.startTimeMs = 0L
        durationViewedManager.accumulatedMs = 0L
        durationViewedManager.isRunning = false

        if (!page.isAd) {
            analytics.analyticsEvent(
                eventType = StorytellerUserActivity.EventType.DISMISSED_STORY,
                story = story,
                storyPosition = storiesState.getStoryPosition(story),
                page = page,
                pagePosition = storiesState.getPagePosition(page),
                navigationCount = navigationCount,
                mode = playbackMode,
                stories = dataSource.categories.toList(),
                searchInput = getSearchInput(),
                muted = isMuted,
                globalSubtitlesEnabled = subtitleGlobalEnabledUseCase.isGlobalSubtitlesEnabled(),
                customMetadata = customMetadata,
                closedReason = closedReason,
                durationViewed = durationViewed
            )
        } else if (!adShown && Storyteller.isAdTrackingEnabled.get()) {
            adAnalytics.analyticsEvent(
                eventType = StorytellerUserActivity.EventType.DISMISSED_AD,
                story = story,
                advertiserName = page.advertiserName,
                adId = page.adId,
                pageType = page.type,
                navigationCount = navigationCount,
                hasAction = page.hasAction,
                actionText = page.action?.text,
                actionUrl = page.action?.url,
                stories = dataSource.categories.toList(),
                storyAdsPlacement = story.adPlacement,
                storyAdsPlacementInfo = settingsRepository.getSettings().storyAds.configuration?.getAdPlacementInfo(),
                searchInput = getSearchInput(),
                adFormat = page.standardAdMetaData?.adFormat,
                adType = page.standardAdMetaData?.let { STORY_AD_SLOT_TYPE },
                actionTypeDto = ActionTypeDto.fromValue(page.action?.type?.value),
                muted = isMuted,
                adIndex = page.adIndex,
                lastPageId = lastPageId,
                lastStoryId = lastStoryId,
                customMetadata = customMetadata,
                closedReason = closedReason,
                durationViewed = durationViewed
            )
        }
        if (::storyChangeJob.isInitialized && storyChangeJob.isActive) {
            storyChangeJob.cancel()
        }
    }

    /**
     * An ad page gets no COMPLETED_PAGE. sendAdImpression reports on the currently active page,
     * not on the completed one.
     */
    fun trackCompletedPage(selection: PageSelection) {
        val story = selection.story
        val page = selection.page
        if (page.isAd) {
            sendAdImpression()
        } else {
            analytics.analyticsEvent(
                eventType = StorytellerUserActivity.EventType.COMPLETED_PAGE,
                story = story,
                storyPosition = storiesState.getStoryPosition(story),
                page = page,
                pagePosition = storiesState.getPagePosition(page),
                stories = dataSource.categories.toList(),
                mode = playbackMode,
                muted = isMuted,
                searchInput = getSearchInput(),
                globalSubtitlesEnabled = subtitleGlobalEnabledUseCase.isGlobalSubtitlesEnabled(),
                customMetadata = customMetadata
            )
        }
    }

    /**
     * Ad pages take the skipped-ad path. Content stories produce SKIPPED_STORY only on SWIPE, and
     * only when neither the page is the story's last nor the story is the pager's last. Example:
     * swiping away on page 2 of 5 in story 3 of 10 marks the story swiped and sends the event.
     */
    fun trackSkippedStory(selection: PageSelection, reason: OpenedReason) {
        val story = selection.story
        val page = selection.page
        if (page.isAd) {
            trackSkippedAd(story, page)
            sendAdImpression()
            return
        }
        // Compared by id against the last entry of pagerStories; an empty pager list gives false.
        val isLastStory = storiesState.pagerStories.value.lastOrNull()?.id == story.id
        if (reason == OpenedReason.SWIPE) {
            val isLastPage = story.pages.lastOrNull()?.id == page.id
            if (!isLastPage && !isLastStory) {
                if (!Storyteller.areSwipedStoriesDisabled()) {
                    (markStorySwipedUseCase.userStatusRepository as UserStatusRepositoryImpl).addSwipedStory(story.id)
                }
                analytics.analyticsEvent(
                    eventType = StorytellerUserActivity.EventType.SKIPPED_STORY,
                    story = story,
                    storyPosition = storiesState.pagerStories.value.indexOf(story) + 1,
                    page = page,
                    pagePosition = storiesState.getPagePosition(page),
                    stories = dataSource.categories.toList(),
                    mode = playbackMode,
                    searchInput = getSearchInput(),
                    muted = isMuted,
                    globalSubtitlesEnabled = subtitleGlobalEnabledUseCase.isGlobalSubtitlesEnabled(),
                    customMetadata = customMetadata
                )
            }
        }
    }

    /**
     * Sends PREVIOUS_PAGE only when both story and page are content. Otherwise it follows the
     * skipped-ad path: SKIPPED_AD for this page, then sendAdImpression.
     */
    fun trackPreviousPage(selection: PageSelection) {
        val story = selection.story
        val page = selection.page
        if (!story.isAd && !page.isAd) {
            analytics.analyticsEvent(
                eventType = StorytellerUserActivity.EventType.PREVIOUS_PAGE,
                story = story,
                storyPosition = storiesState.pagerStories.value.indexOf(story) + 1,
                page = page,
                pagePosition = storiesState.getPagePosition(page),
                stories = dataSource.categories.toList(),
                mode = playbackMode,
                searchInput = getSearchInput(),
                muted = isMuted,
                globalSubtitlesEnabled = subtitleGlobalEnabledUseCase.isGlobalSubtitlesEnabled(),
                customMetadata = customMetadata
            )
            return
        }
        trackSkippedAd(story, page)
        sendAdImpression()
    }

    /**
     * Same split as trackPreviousPage, but sends PREVIOUS_STORY for content.
     */
    fun trackPreviousStory(selection: PageSelection) {
        val story = selection.story
        val page = selection.page
        if (!story.isAd && !page.isAd) {
            analytics.analyticsEvent(
                eventType = StorytellerUserActivity.EventType.PREVIOUS_STORY,
                story = story,
                storyPosition = storiesState.pagerStories.value.indexOf(story) + 1,
                page = page,
                pagePosition = storiesState.getPagePosition(page),
                stories = dataSource.categories.toList(),
                mode = playbackMode,
                searchInput = getSearchInput(),
                muted = isMuted,
                globalSubtitlesEnabled = subtitleGlobalEnabledUseCase.isGlobalSubtitlesEnabled(),
                customMetadata = customMetadata
            )
            return
        }
        trackSkippedAd(story, page)
        sendAdImpression()
    }

    /**
     * Does nothing while ad tracking is off. Unlike OPENED_AD it carries no view and no page
     * duration, but it does include the last content ids.
     */
    private fun trackSkippedAd(
        story: Story,
        page: Page,
    ) {
        if (!Storyteller.isAdTrackingEnabled.get()) return

        adAnalytics.analyticsEvent(
            eventType = StorytellerUserActivity.EventType.SKIPPED_AD,
            story = story,
            advertiserName = page.advertiserName,
            adId = page.adId,
            pageType = page.type,
            hasAction = page.hasAction,
            actionText = page.action?.text,
            actionUrl = page.action?.url,
            stories = dataSource.categories.toList(),
            storyAdsPlacement = story.adPlacement,
            storyAdsPlacementInfo = settingsRepository.getSettings().storyAds.configuration?.getAdPlacementInfo(),
            searchInput = getSearchInput(),
            adFormat = page.standardAdMetaData?.adFormat,
            adType = page.standardAdMetaData?.let { STORY_AD_SLOT_TYPE },
            actionTypeDto = ActionTypeDto.fromValue(page.action?.type?.value),
            muted = isMuted,
            adIndex = page.adIndex,
            lastPageId = lastPageId,
            lastStoryId = lastStoryId,
            customMetadata = customMetadata
        )
    }

    /**
     * Returns Page.EMPTY when no story is active; callers compare against it to skip events.
     */
    fun getCurrentPage(): Page = storiesState.activeStoryState.value?.page ?: Page.EMPTY

    /**
     * Returns Story.EMPTY when no story is active.
     */
    fun getCurrentStory(): Story = storiesState.activeStory.value ?: Story.EMPTY

    /**
     * Reads the input from analyticsScope on each call, so events get the value current at send
     * time.
     */
    private fun getSearchInput(): SearchInput? {
        analyticsScope?.let { scope ->
            return scope.getSearchInput()
        }
        logging.info("Scope not initialized for analytics", "Storyteller")
        return null
    }

    /**
     * Reads the active story and page at call time. It launches SKIPPED_AD only if both are
     * non-empty, the page is an ad and ad tracking is on; the event is dropped when coroutineScope
     * is null.
     */
    fun sendAdImpression() {
        val story = getCurrentStory()
        val page = getCurrentPage()
        if (story != Story.EMPTY && page != Page.EMPTY && page.isAd && Storyteller.isAdTrackingEnabled.get()) {
            coroutineScope?.launch { trackSkippedAd(story, page) }
        }
    }
}

/** The global captions switch the user set in the player. */
private fun SubtitlePreferencesStore.isGlobalSubtitlesEnabled(): Boolean =
    (preferenceService as PreferenceServiceImpl).isCaptionsEnabled()

/** Slot type of ads from an ad module in the story player (as StoryAdsTracker reports it). */
private const val STORY_AD_SLOT_TYPE = "fullScreen"
