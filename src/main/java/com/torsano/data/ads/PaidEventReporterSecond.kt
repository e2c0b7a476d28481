package com.torsano.data.ads

import com.torsano.domain.ads.entities.ClipsAdEntity
import com.torsano.domain.ads.entities.ClipsAdRequestContext
import com.torsano.domain.ads.entities.StorytellerAdRequestInfo
import com.torsano.domain.ads.ports.AdContext
import com.torsano.domain.entities.ads.StorytellerAdPaidEvent
import com.torsano.domain.entities.ads.StorytellerAdResponseInfo

/**
 * Forwards paid events to AdRevenueTracker exactly as PaidEventReporterFirst does, with the same
 * parameters captured at construction.
 */
class PaidEventReporterSecond(
    private val repository: ClipsAdRepository,
    private val requestInfo: StorytellerAdRequestInfo.ClipsAdRequestInfo,
    private val ad: ClipsAdEntity,
    private val requestContext: ClipsAdRequestContext,
    private val contentKey: String,
    private val responseInfo: StorytellerAdResponseInfo,
    private val adContext: AdContext
) : (StorytellerAdPaidEvent) -> Unit {
    override fun invoke(paidEvent: StorytellerAdPaidEvent) {
        // Only the value, currency code and precision come from the event. Everything else is
        // fixed when the reporter is built.
        AdRevenueTracker.trackFullScreenAd(
            repository = repository,
            requestInfo = requestInfo,
            ad = ad,
            adEntityData = requestContext,
            contentKey = contentKey,
            responseInfo = responseInfo,
            adContext = adContext,
            valueMicros = paidEvent.adValueMicros,
            currencyCode = paidEvent.adCurrencyCode,
            precision = paidEvent.adValuePrecision,
        )
    }
}
