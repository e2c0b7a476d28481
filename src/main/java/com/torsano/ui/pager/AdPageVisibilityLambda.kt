/*
 * Records analytics when an ad page's visibility changes in the story pager. invoke reads the
 * pager's progress and goes on only while it is zero or below, then picks a paused or resumed
 * event type from the visibility flag. logAdPageEvent collects page, story, tracker and settings
 * data into one StorytellerUserActivity, logs it through the tracker's event sink, and then fires
 * the page's tracking pixels for the same event type.
 */
package com.torsano.ui.pager

import com.torsano.Storyteller
import com.torsano.data.settings.SettingsRepositoryImpl
import com.torsano.domain.entities.StorytellerUserActivity
import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.stories.Story
import com.torsano.domain.entities.stories.StoryCategoryResolver
import com.torsano.domain.usecases.analytics.DefaultActivityEventSink
import com.torsano.remote.dtos.ActionTypeDto
import com.torsano.ui.pager.pages.resolveDuration
import com.torsano.ui.search.SearchFilterSerializer

internal class AdPageVisibilityLambda(
    private val viewModel: PagerUiState
) {
    suspend operator fun invoke(isVisible: Boolean, page: Page) {
        val progress = viewModel.storyPagerViewModel.progressState.value.toFloat()
        // Any positive progress stops here with nothing logged: progress 0.3 returns early, while
        // 0 goes on to log an event.
        if (progress > 0) return

        if (isVisible) {
            logAdPageEvent(StorytellerUserActivity.EventType.PAUSED_AD_PAGE, viewModel.storyState.story, page)
        } else {
            logAdPageEvent(StorytellerUserActivity.EventType.RESUMED_AD_PAGE, viewModel.storyState.story, page)
        }
    }

    // Logs the ad page event and fires the page's tracking pixels, only for ad pages with ad tracking enabled.
    private fun logAdPageEvent(eventType: StorytellerUserActivity.EventType, story: Story, page: Page) {
        val tracker = viewModel.analyticsTracker
        if (story == Story.EMPTY || page == Page.EMPTY || !page.isAd ||
            !Storyteller.isAdTrackingEnabled.get()
        ) return

        val advertiserName = page.advertiserName
        val adId = page.adId
        val pageType = page.type
        // The duration comes from the page and the tracker's current time, so the same page can
        // report different durations at different moments.
        val duration = resolveDuration(page, tracker.timeProvider.now())
        val hasAction = page.hasAction
        val actionText = page.action?.text
        val actionUrl = page.action?.url
        // toList takes a copy of the stored categories, so later changes to the store do not
        // change the list passed to the resolver.
        val categories = tracker.categoryStore.categories.toList()
        val trackingPixels = page.trackingPixels
        val adPlacement = story.adPlacement
        val adSource = (tracker.settingsRepository as SettingsRepositoryImpl)
            .getSettings().adSettings.adProvider?.toAdSource()?.value
        // When there is no current search input, the search query, sort order and search filters
        // below all become null.
        val searchInput = tracker.currentSearchInput()
        val adFormat = page.standardAdMetaData?.format?.value
        val creativeType = page.standardAdMetaData?.creativeType
        // When the page has no action, fromValue receives null.
        val pageActionType = ActionTypeDto.fromValue(page.action?.type?.value)
        val contextFlag = tracker.contextFlag
        val adIndex = page.adIndex
        val contextName = tracker.contextName
        val contextId = tracker.contextId
        val contextData = tracker.contextData
        val eventSink = tracker.eventSink as DefaultActivityEventSink

        // The resolved category is sent alongside the story's raw categoryNames, so the event
        // carries both values.
        val category = StoryCategoryResolver.resolve(story, categories)
        val searchQuery = searchInput?.searchQuery
        val sortOrder = searchInput?.filterSettings?.sortOrder?.serializedValue
        // Filters are serialized only when filter settings are present; otherwise searchFilters is
        // null.
        val searchFilters = searchInput?.filterSettings?.let { SearchFilterSerializer.serialize(it) }

        // isUserInitiated is always false here, and adSurface is always "stories" for events from
        // this class.
        eventSink.logActivity(
            StorytellerUserActivity(
                eventType = eventType,
                contextId = contextId,
                contextFlag = contextFlag,
                contextName = contextName,
                pageType = pageType.value,
                pageActionType = pageActionType.value,
                pageHasAction = hasAction,
                pageActionText = actionText,
                pageActionUrl = actionUrl,
                pageDuration = duration,
                searchQuery = searchQuery,
                sortOrder = sortOrder,
                searchFilters = searchFilters,
                isUserInitiated = false,
                adId = adId,
                advertiserName = advertiserName,
                adSurface = "stories",
                adFormat = adFormat,
                creativeType = creativeType,
                adPlacement = adPlacement.value,
                adSource = adSource,
                adIndex = adIndex,
                categoryNames = story.categoryNames,
                category = category,
                contextData = contextData,
            )
        )
        // Tracking pixels are fired after the activity has been logged, using the same event type
        // as the log entry.
        eventSink.fireTrackingPixels(eventType, trackingPixels)
    }
}
