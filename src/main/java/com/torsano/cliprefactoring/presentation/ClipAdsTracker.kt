/*
 * Pairs an ads analytics manager with an AtomicInteger impression counter that starts at zero.
 */
package com.torsano.cliprefactoring.presentation

import com.torsano.domain.usecases.analytics.ClipAdsAnalyticsManager
import java.util.concurrent.atomic.AtomicInteger

internal class ClipAdsTracker(
    internal val clipAdsAnalyticsManager: ClipAdsAnalyticsManager,
) {
    val impressionCount = AtomicInteger(0)

}
