/*
 * Turns an ad's paid events into ads-analytics reports. The listener is built with the ad's
 * load-time details, and each call adds the event's value, currency and precision to them. The
 * player session id, search input and mute state are instead read from the tracker and ad context
 * at the moment of each report, so they reflect the current state rather than that at load.
 */
package com.torsano.data

import android.view.View
import com.torsano.domain.ads.entities.StorytellerAdRequestInfo
import com.torsano.domain.ads.ports.AdContext
import com.torsano.domain.entities.ads.StorytellerAd
import com.torsano.domain.entities.ads.StorytellerAdPaidEvent
import com.torsano.domain.entities.ads.StorytellerAdResponseInfo
import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.stories.Story

/**
 * Paid-event handler of a stories ad: reports each paid event of the ad to the ads analytics of
 * [tracker], with the request, ad and response info captured when the ad was loaded.
 */
internal class AdsPaidEventListener(
    private val tracker: StoryAdsTracker,
    private val story: Story,
    private val page: Page?,
    private val requestInfo: StorytellerAdRequestInfo.StoriesAdRequestInfo,
    private val adRequestId: String,
    private val responseInfo: StorytellerAdResponseInfo?,
    private val adContext: AdContext,
    private val ad: StorytellerAd,
    private val adView: View?,
    private val adId: String,
    private val advertiserName: String?,
    private val adFormat: String,
    private val googleResponseId: String?,
) : (StorytellerAdPaidEvent) -> Unit {

    /**
     * Nothing is kept between calls, so each paid event, repeated or not, gives its own report.
     */
    override fun invoke(paidEvent: StorytellerAdPaidEvent) {
        // adSlotType is always fullScreen here; adUnitId and adSource are null when no response
        // info was captured, and customPlayCard is the ad's view, which may be null.
        tracker.storyAdsAnalyticsManager.trackAdPaid(
            story = story,
            page = page,
            adRequestInfo = requestInfo,
            playerSessionId = tracker.playerSessionId,
            adRequestId = adRequestId,
            adSlotType = "fullScreen",
            isMuted = adContext.isMuted,
            customPlayCard = adView,
            adUnitId = responseInfo?.adUnitId,
            adSource = responseInfo?.adSource,
            adId = adId,
            advertiserName = advertiserName,
            adFormat = adFormat,
            googleResponseId = googleResponseId,
            valueMicros = paidEvent.adValueMicros,
            currencyCode = paidEvent.adCurrencyCode,
            precision = paidEvent.adValuePrecision,
            searchInput = tracker.searchInputHolder.getSearchInput(),
        )
    }
}
