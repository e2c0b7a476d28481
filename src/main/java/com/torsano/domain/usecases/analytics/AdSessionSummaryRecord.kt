package com.torsano.domain.usecases.analytics

import kotlinx.serialization.Serializable

/**
 * Ad metrics collected over one player session.
 */
@Serializable
data class AdSessionSummaryRecord(
    val playerSessionId: String,
    val opportunitiesCount: Int = 0,
    val requestsCount: Int = 0,
    val loadsCount: Int = 0,
    val failedToLoadCount: Int = 0,
    val paidCount: Int = 0,
    val revenueMicros: Long? = null,
    val currencyCode: String? = null,
    val isMixedCurrency: Boolean = false,
    val collection: String? = null,
    val clipFeedType: String? = null,
    val adSource: String? = null,
)
