package com.torsano.domain.usecases.analytics

/**
 * Analytics of the ads shown between clips.
 */
internal interface ClipAdsAnalyticsManager {
    /**
     * Called once the SDK has initialized, so that what was collected in an earlier session can be
     * reported.
     */
    fun onSdkInitialized()
}
