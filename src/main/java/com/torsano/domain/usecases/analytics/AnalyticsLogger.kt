package com.torsano.domain.usecases.analytics

/**
 * The clip player's analytics logger, as the clip screens hold it; the one implementation is
 * [ClipAnalyticsTracker].
 */
interface AnalyticsLogger
