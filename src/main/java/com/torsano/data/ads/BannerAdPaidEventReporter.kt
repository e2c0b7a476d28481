/*
 * Each banner paid event produces exactly one trackFullScreenAd call. Nothing here filters or
 * deduplicates repeated events, so every event is reported.
 */
package com.torsano.data.ads

import com.torsano.domain.ads.entities.Ad
import com.torsano.domain.ads.entities.ClipsAdRequestContext
import com.torsano.domain.ads.entities.StorytellerAdRequestInfo
import com.torsano.domain.ads.ports.AdContext
import com.torsano.domain.entities.ads.StorytellerAdPaidEvent
import com.torsano.domain.entities.ads.StorytellerAdResponseInfo

/**
 * Forwards paid events to AdRequestLambda.trackFullScreenAd exactly as NativeAdPaidEventReporter does, with the same
 * parameters captured at construction.
 */
internal class BannerAdPaidEventReporter(
    private val repository: ClipAdsRepository,
    private val requestInfo: StorytellerAdRequestInfo.ClipsAdRequestInfo,
    private val ad: Ad,
    private val requestContext: ClipsAdRequestContext,
    private val contentKey: String,
    private val responseInfo: StorytellerAdResponseInfo?,
    private val adContext: AdContext
) : (StorytellerAdPaidEvent) -> Unit {
    /**
     * The ad, request context and response info stay fixed per instance; only the value micros,
     * currency code and precision change with each event.
     */
    override fun invoke(paidEvent: StorytellerAdPaidEvent) {
        // contentKey is passed as adRequestId and the request context as adRequestParams, and a
        // null responseInfo is forwarded unchanged.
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
