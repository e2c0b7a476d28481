/*
 * Contract for reporting a story ad slot through its stages: opportunity, request, then load or
 * load failure, and revenue once paid. Each call carries the story, the optional page, the request
 * info and the player session id, which the implementation turns into fields shared by every
 * event. Later stages add a request id and the ad's source and creative details.
 */
package com.torsano.domain.usecases.analytics

import android.view.View
import com.torsano.domain.ads.entities.StorytellerAdRequestInfo
import com.torsano.domain.entities.StorytellerCategory
import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.stories.Story
import com.torsano.ui.search.SearchInput

/**
 * Analytics of the ads shown in the story player: each ad slot's opportunity, request, load and
 * load failure, and the revenue it earns. [Page] is null for an ad shown between stories.
 */
internal interface StoryAdsAnalyticsManager {

    /**
     * Comes before any request, so it takes no adRequestId. The implementation reports moduleId as
     * the ad network.
     */
    fun trackAdOpportunity(
        story: Story,
        page: Page?,
        adRequestInfo: StorytellerAdRequestInfo.StoriesAdRequestInfo,
        playerSessionId: String,
        adSlotType: String,
        userCategories: List<StorytellerCategory>?,
        moduleId: String?,
        searchInput: SearchInput?,
    )

    /**
     * hasAdAction is reported as whether the page has an action. moduleId again becomes the
     * network.
     */
    fun trackAdRequested(
        story: Story,
        page: Page?,
        adRequestInfo: StorytellerAdRequestInfo.StoriesAdRequestInfo,
        playerSessionId: String,
        adRequestId: String,
        adSlotType: String,
        hasAdAction: Boolean,
        userCategories: List<StorytellerCategory>?,
        moduleId: String?,
        searchInput: SearchInput?,
    )

    /**
     * In the implementation, adSource takes priority over adSourceName for the ad network.
     * fetchTime is reported as the event's duration, and customPlayCard is reported as its view.
     */
    fun trackAdLoaded(
        story: Story,
        page: Page?,
        adRequestInfo: StorytellerAdRequestInfo.StoriesAdRequestInfo,
        playerSessionId: String,
        adRequestId: String,
        adSlotType: String,
        hasAdAction: Boolean,
        fetchTime: Long?,
        userCategories: List<StorytellerCategory>?,
        customPlayCard: View?,
        adUnitId: String?,
        adSourceName: String?,
        adSourceId: String?,
        adSourceInstanceName: String?,
        adSourceInstanceId: String?,
        adLoadedLatency: Long?,
        adMediationGroupName: String?,
        abTestName: String?,
        abTestVariant: String?,
        adSource: String?,
        adId: String,
        advertiserName: String?,
        adFormat: String,
        googleResponseId: String?,
        searchInput: SearchInput?,
    )

    /**
     * The implementation names the network with the same rule as trackAdLoaded: adSource first,
     * then adSourceName.
     */
    fun trackAdFailedToLoad(
        story: Story,
        page: Page?,
        adRequestInfo: StorytellerAdRequestInfo.StoriesAdRequestInfo,
        playerSessionId: String,
        adRequestId: String,
        adSlotType: String,
        hasAdAction: Boolean,
        userCategories: List<StorytellerCategory>?,
        adUnitId: String?,
        adErrorCode: Int?,
        adErrorDomain: String?,
        adErrorMessage: String?,
        adSourceName: String?,
        adSourceId: String?,
        adSourceInstanceName: String?,
        adSourceInstanceId: String?,
        adLoadedLatency: Long?,
        adSource: String?,
        searchInput: SearchInput?,
    )

    /**
     * Takes no user categories, so the implementation reports them as null. adSource alone names
     * the network, with no fallback to a source name.
     */
    fun trackAdPaid(
        story: Story,
        page: Page?,
        adRequestInfo: StorytellerAdRequestInfo.StoriesAdRequestInfo,
        playerSessionId: String,
        adRequestId: String,
        adSlotType: String,
        isMuted: Boolean,
        customPlayCard: View?,
        adUnitId: String?,
        adSource: String?,
        adId: String,
        advertiserName: String?,
        adFormat: String,
        googleResponseId: String?,
        valueMicros: Long,
        currencyCode: String,
        precision: String,
        searchInput: SearchInput?,
    )
}
