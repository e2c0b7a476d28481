/*
 * Reports a previous-clip event after a backward scroll is accepted. It flushes the current page
 * first, then looks up the current clip and sends trackPreviousClip with the service's collection,
 * type, page count and event parameters.
 */
package com.torsano.ui.tv.videopager

import com.torsano.ui.tv.analytics.ClipTvAnalyticsService
import com.torsano.ui.tv.analytics.ClipTvAnalyticsServiceImpl

internal class ScrollUpTracker(private val receiver: ClipTvAnalyticsService) : () -> Unit {
    /**
     * The cast throws ClassCastException for any other ClipTvAnalyticsService implementation.
     */
    override fun invoke() {
        (receiver as ClipTvAnalyticsServiceImpl).apply {
            flushCurrentPage()
            val currentClip = findCurrentClip()
            if (currentClip != null) {
                // clipIndex is one-based, so a clip at index 0 is sent as 1, and nothing is sent
                // when findCurrentClip returns null.
                analyticsSender.trackPreviousClip(
                    clip = currentClip.second,
                    clipIndex = currentClip.first + 1,
                    collection = collection,
                    activityType = null,
                    clipType = clipKey.type,
                    pageCount = pageCount,
                    clipHasBeenSkipped = false,
                    isShowComplete = false,
                    eventParams = eventParams
                )
            }
        }
    }
}
