/*
 * Watches the pager's current page. For each newly shown page, it reports the time of the page
 * left behind, emits a clip-opened event and starts the new clip's timer. It runs inside the job
 * started by restart until that job is cancelled.
 */
package com.torsano.ui.tv.analytics

import androidx.compose.runtime.snapshotFlow
import com.torsano.domain.entities.OpenedReason
import com.torsano.domain.usecases.analytics.ClipAnalyticsTracker

internal suspend fun trackPageChanges(service: ClipTvAnalyticsServiceImpl)
{
    // -1 means no page has been shown yet, so the first emission flushes nothing.
    var shownPage = -1
    // snapshotFlow emits the page when collection starts and then only when the value changes.
    snapshotFlow { service.pager.currentPage }
        .collect { pageIndex ->
            // The clip swiped away reports its time and stops its timer before the next one opens
            if (shownPage >= 0 && shownPage != pageIndex) service.flushCurrentPage(shownPage)
            shownPage = pageIndex
            // For example, the first clip shown uses initialOpenedReason, and moving to the next
            // page afterwards reports SWIPE.
            val openedReason = if (service.impressionCount == 0) {
                service.initialOpenedReason
            } else {
                OpenedReason.SWIPE
            }
            // With no clip at this index, nothing is counted or reported, but shownPage has
            // already moved.
            val clip = service.clipFeed.clips.getOrNull(pageIndex) ?: return@collect
            service.impressionCount++
            (service.clipAnalyticsManager as ClipAnalyticsTracker).trackClipOpened(
                clip = clip, clipPosition = pageIndex + 1, openedReason = openedReason,
                collection = service.collection, secondaryCollection = null,
                clipFeedTypeId = service.clipKey.type, totalClipCount = service.getPageCount(),
                isInitialConfiguration = false, isScrollModeTriggered = false,
                clipFeedParams = service.eventParams
            )

            // Start the viewing timer the first time this clip is shown
            val holder = service.valueHolderFor(clip.id)
            // A timer that is still running keeps its startedAt. For example, after restart the
            // current page is emitted again, and its time is not cut short.
            if (!holder.isStarted) {
                holder.isStarted = true
                holder.startedAt = System.currentTimeMillis()
            }
        }
}
