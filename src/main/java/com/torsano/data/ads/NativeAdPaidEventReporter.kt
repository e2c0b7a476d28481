/*
 * Native ad counterpart of BannerAdPaidEventReporter. Each invocation makes exactly one
 * trackFullScreenAd call carrying the request context, the ad and the event's revenue, with no
 * filtering or deduplication of events.
 */
package com.torsano.data.ads

import com.torsano.domain.ads.entities.Ad
import com.torsano.domain.ads.entities.ClipsAdRequestContext
import com.torsano.domain.ads.entities.StorytellerAdRequestInfo
import com.torsano.domain.ads.ports.AdContext
import com.torsano.domain.entities.ads.StorytellerAdPaidEvent
import com.torsano.domain.entities.ads.StorytellerAdResponseInfo

/**
 * Paid-event handler that sends revenue to AdRequestLambda.trackFullScreenAd. It combines the request, ad and
 * response info captured at construction with each event's value.
 */
internal class NativeAdPaidEventReporter(
    private val repository: ClipAdsRepository,
    private val requestInfo: StorytellerAdRequestInfo.ClipsAdRequestInfo,
    private val ad: Ad,
    private val requestContext: ClipsAdRequestContext,
    private val contentKey: String,
    private val responseInfo: StorytellerAdResponseInfo?,
    private val adContext: AdContext
): (StorytellerAdPaidEvent)-> Unit {
    /**
     * Revenue comes from the event as a micros value, a currency code and a precision type. For
     * example, an event of 1500 micros reports 1500 unchanged, since no unit conversion happens
     * here.
     */
    override fun invoke(paidEvent: StorytellerAdPaidEvent) {
        // The constructor's contentKey becomes the adRequestId of the tracked event.
        AdRequestLambda.trackFullScreenAd(
            repository = repository,
            requestInfo = requestInfo,
            ad = ad,
            adRequestParams = requestContext,
            adRequestId = contentKey,
            responseInfo = responseInfo,
            adContext = adContext,
            valueMicros = paidEvent.adValueMicros,
            currencyCode = paidEvent.adCurrencyCode,
            precisionType = paidEvent.adValuePrecision,
        )
    }
}
