package com.torsano.domain.usecases.analytics

/**
 * Reports the playback of story and clip media (page views, player ready, clip started).
 */
interface PlaybackAnalyticsUseCases
