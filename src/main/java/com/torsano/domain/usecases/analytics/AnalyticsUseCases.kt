package com.torsano.domain.usecases.analytics

/**
 * The analytics of content interactions.
 */
internal interface AnalyticsUseCases
