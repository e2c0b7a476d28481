/*
 * Reports each stage of a story ad slot in the same way. adEvent builds a base
 * StorytellerUserActivity, copy overlays the stage's own fields, and trackIfEnabled passes the
 * result to the inherited trackActivity. Because every method takes this path, the story, page,
 * session, slot, placement, index, category and search fields are set the same way for all stages.
 * Only the copied fields differ. The ad tracking flag is read once per event, when that event is
 * about to be sent.
 */
package com.torsano.domain.usecases.analytics

import android.view.View
import com.torsano.Storyteller
import com.torsano.data.interactions.InteractionService
import com.torsano.data.interactions.daemons.InteractionsDaemonController
import com.torsano.data.settings.SettingsRepository
import com.torsano.data.storage.UserIdentityRepository
import com.torsano.domain.ads.entities.StorytellerAdRequestInfo
import com.torsano.domain.entities.StorytellerCategory
import com.torsano.domain.entities.StorytellerUserActivity
import com.torsano.domain.entities.StorytellerUserActivity.EventType
import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.stories.Story
import com.torsano.ui.search.SearchFilterSerializer
import com.torsano.ui.search.SearchInput

/**
 * Builds the analytics events of the ads shown in the story player. Like the clip ads' tracker, it
 * sends nothing while ad tracking is switched off.
 */
internal class StoryAdsAnalyticsManagerImpl(
    userService: UserIdentityRepository,
    interactionService: InteractionService,
    interactionsDaemonController: InteractionsDaemonController,
    private val settingsRepository: SettingsRepository,
    private val timeProvider: () -> Long,
) : AnalyticsTracker(interactionService, userService, interactionsDaemonController), StoryAdsAnalyticsManager {

    /**
     * No request exists yet, so adRequestId is null and pageHasAction is not set. The module id is
     * reported as the ad network.
     */
    override fun trackAdOpportunity(
        story: Story, page: Page?, adRequestInfo: StorytellerAdRequestInfo.StoriesAdRequestInfo,
        playerSessionId: String, adSlotType: String, userCategories: List<StorytellerCategory>?,
        moduleId: String?, searchInput: SearchInput?,
    ) = trackIfEnabled(adEvent(EventType.AD_OPPORTUNITY, story, page, adRequestInfo, playerSessionId, null, adSlotType,
        userCategories, searchInput).copy(adNetwork = moduleId))

    /**
     * Adds the request id and whether the ad has an action to the shared fields. The network is
     * the module id, as for the opportunity.
     */
    override fun trackAdRequested(
        story: Story, page: Page?, adRequestInfo: StorytellerAdRequestInfo.StoriesAdRequestInfo,
        playerSessionId: String, adRequestId: String, adSlotType: String, hasAdAction: Boolean,
        userCategories: List<StorytellerCategory>?, moduleId: String?, searchInput: SearchInput?,
    ) = trackIfEnabled(adEvent(EventType.AD_REQUESTED, story, page, adRequestInfo, playerSessionId, adRequestId, adSlotType,
        userCategories, searchInput).copy(pageHasAction = hasAdAction, adNetwork = moduleId))

    /**
     * The network falls back from adSource to adSourceName. An adSource of "x" gives x. A null
     * adSource with adSourceName "y" gives y. When both are null, the result is null. fetchTime
     * becomes the duration, customPlayCard becomes the view, and googleResponseId becomes the
     * response identifier.
     */
    override fun trackAdLoaded(
        story: Story, page: Page?, adRequestInfo: StorytellerAdRequestInfo.StoriesAdRequestInfo,
        playerSessionId: String, adRequestId: String, adSlotType: String, hasAdAction: Boolean, fetchTime: Long?,
        userCategories: List<StorytellerCategory>?, customPlayCard: View?, adUnitId: String?, adSourceName: String?,
        adSourceId: String?, adSourceInstanceName: String?, adSourceInstanceId: String?, adLoadedLatency: Long?,
        adMediationGroupName: String?, abTestName: String?, abTestVariant: String?, adSource: String?, adId: String,
        advertiserName: String?, adFormat: String, googleResponseId: String?, searchInput: SearchInput?,
    ) = trackIfEnabled(adEvent(EventType.AD_LOADED, story, page, adRequestInfo, playerSessionId, adRequestId, adSlotType,
        userCategories, searchInput).copy(
        pageHasAction = hasAdAction, duration = fetchTime, view = customPlayCard, adUnitId = adUnitId,
        adNetwork = adSource ?: adSourceName, adId = adId, advertiserName = advertiserName, adFormat = adFormat,
        adResponseIdentifier = googleResponseId,
    ))

    /**
     * Uses the same network fallback as trackAdLoaded, so the load and the failure of one slot
     * name the network in the same way.
     */
    override fun trackAdFailedToLoad(
        story: Story, page: Page?, adRequestInfo: StorytellerAdRequestInfo.StoriesAdRequestInfo,
        playerSessionId: String, adRequestId: String, adSlotType: String, hasAdAction: Boolean,
        userCategories: List<StorytellerCategory>?, adUnitId: String?, adErrorCode: Int?, adErrorDomain: String?,
        adErrorMessage: String?, adSourceName: String?, adSourceId: String?, adSourceInstanceName: String?,
        adSourceInstanceId: String?, adLoadedLatency: Long?, adSource: String?, searchInput: SearchInput?,
    ) = trackIfEnabled(adEvent(EventType.AD_FAILED_TO_LOAD, story, page, adRequestInfo, playerSessionId, adRequestId, adSlotType,
        userCategories, searchInput).copy(
        pageHasAction = hasAdAction, adUnitId = adUnitId, adNetwork = adSource ?: adSourceName,
    ))

    /**
     * userCategories is passed to adEvent as null, so this event carries no storyteller
     * categories. adNetwork is adSource alone, with no fallback. Value, currency and precision are
     * set only on this event.
     */
    override fun trackAdPaid(
        story: Story, page: Page?, adRequestInfo: StorytellerAdRequestInfo.StoriesAdRequestInfo,
        playerSessionId: String, adRequestId: String, adSlotType: String, isMuted: Boolean, customPlayCard: View?,
        adUnitId: String?, adSource: String?, adId: String, advertiserName: String?, adFormat: String,
        googleResponseId: String?, valueMicros: Long, currencyCode: String, precision: String, searchInput: SearchInput?,
    ) = trackIfEnabled(adEvent(EventType.AD_PAID, story, page, adRequestInfo, playerSessionId, adRequestId, adSlotType,
        null, searchInput).copy(
        isMuted = isMuted, view = customPlayCard, adUnitId = adUnitId, adNetwork = adSource, adId = adId,
        advertiserName = advertiserName, adFormat = adFormat, adResponseIdentifier = googleResponseId,
        valueMicros = valueMicros, currencyCode = currencyCode, precisionType = precision,
    ))

    /**
     * Every event of this class passes through this gate after it has been fully built.
     */
    private fun trackIfEnabled(event: StorytellerUserActivity) {
        // The flag is checked on each call, so switching ad tracking off or on applies from the
        // next event onward. A dropped event has still been built, but it is never handed to
        // trackActivity.
        if (!Storyteller.isAdTrackingEnabled.get()) return
        trackActivity(event)
    }

    // The fields every story ad event shares; a null page means an ad between stories.
    private fun adEvent(
        eventType: EventType, story: Story, page: Page?, adRequestInfo: StorytellerAdRequestInfo.StoriesAdRequestInfo,
        playerSessionId: String, adRequestId: String?, adSlotType: String, userCategories: List<StorytellerCategory>?,
        searchInput: SearchInput?,
    ) = StorytellerUserActivity(
        eventType = eventType,
        storyId = story.id,
        pageId = page?.id,
        playerSessionId = playerSessionId,
        adRequestId = adRequestId,
        adSlotType = adSlotType,
        adSourceType = "stories",
        adPlacement = adRequestInfo.placement,
        adIndex = adRequestInfo.adIndex,
        categories = adRequestInfo.categories,
        storytellerCategories = userCategories,
        searchTerm = searchInput?.searchQuery,
        searchSort = searchInput?.filterSettings?.sortOrder?.serializedValue,
        searchFilter = searchInput?.filterSettings?.let(SearchFilterSerializer::serialize),
    )
}
