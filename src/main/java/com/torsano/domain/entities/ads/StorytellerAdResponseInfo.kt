package com.torsano.domain.entities.ads

import kotlinx.serialization.Serializable

/**
 * What the ad network reported about the response that delivered an ad: the ad unit, the ad
 * source (network) and its instance, mediation group and A/B test, and the adapter's latency.
 */
@Serializable
data class StorytellerAdResponseInfo(
    val adUnitId: String? = null,
    val adSource: String? = null,
    val adSourceId: String? = null,
    val adSourceName: String? = null,
    val adSourceInstanceId: String? = null,
    val adSourceInstanceName: String? = null,
    val adAdapterLatencyMillis: Long? = null,
    val adMediationGroupName: String? = null,
    val adMediationAbTestName: String? = null,
    val adMediationAbTestVariant: String? = null,
)
