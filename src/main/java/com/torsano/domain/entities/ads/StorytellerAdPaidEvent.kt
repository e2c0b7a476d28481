/*
 * Immutable value holder that pairs an ad's Long value with its currency and precision strings.
 */
package com.torsano.domain.entities.ads

data class StorytellerAdPaidEvent(
    val adValueMicros: Long,
    val adCurrencyCode: String,
    val adValuePrecision: String
)
