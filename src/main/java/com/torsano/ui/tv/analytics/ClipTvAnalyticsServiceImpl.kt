/*
 * Tracks how long each clip in a TV clip pager is viewed and reports clip-finished events for it.
 * restart launches trackPageChanges on a main-thread scope. That collector reports clip-opened
 * events and starts per-clip timers kept in valueHolders. flushCurrentPage reads one of those
 * timers, reports the elapsed time and resets it. stop flushes the current page and then cancels
 * the collection job. clipFeed, pager and initialOpenedReason are lateinit, and the collector and
 * the page helpers read them, so they must be set before restart or stop.
 */
package com.torsano.ui.tv.analytics

import androidx.compose.foundation.pager.PagerState
import com.torsano.cliprefactoring.domain.model.clip.ClipFeedModel
import com.torsano.cliprefactoring.domain.model.clip.ClipKey
import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import com.torsano.domain.entities.OpenedReason
import com.torsano.domain.usecases.analytics.AnalyticsLogger
import com.torsano.domain.usecases.analytics.ClipFeedAnalyticsEvents
import com.torsano.domain.usecases.analytics.PlaybackAnalyticsUseCases
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class ClipTvAnalyticsServiceImpl(
    val clipAnalyticsManager: AnalyticsLogger,
    private val playbackAnalyticsUseCase: PlaybackAnalyticsUseCases,
    val clipKey: ClipKey,
    val collection: String
) : ClipTvAnalyticsService {

    /**
     * findCurrentClip checks whether this is initialized, but trackPageChanges reads it directly.
     */
    lateinit var clipFeed: ClipFeedModel

    lateinit var pager: PagerState
    lateinit var initialOpenedReason: OpenedReason
    /**
     * Counts clip-opened events. While it is 0, the next open uses initialOpenedReason; after
     * that, every open is reported as SWIPE.
     */
    var impressionCount = 0

    var dwellStartTime: Long = 0

    /**
     * Sent as clipFeedParams with every event; null is passed through unchanged.
     */
    var eventParams: Map<String, Any?>? = null

    /**
     * One timer holder per clip id, created on first request.
     */
    val valueHolders = linkedMapOf<String, ClipTvAnalyticsValueHolder>()
    /**
     * Returns the stored holder or inserts a new one, so every caller for the same id shares one
     * timer.
     */
    fun valueHolderFor(clipId: String): ClipTvAnalyticsValueHolder {
        return valueHolders.getOrPut(clipId) { ClipTvAnalyticsValueHolder() }
    }

    /**
     * SupervisorJob keeps a failed child from cancelling the scope, so restart can launch again.
     * Main keeps page tracking on the thread that owns the pager state.
     */
    private val scope =
        CoroutineScope(
            CoroutineName("ClipTvAnalyticsServiceImpl")
                    + SupervisorJob()
                    + Dispatchers.Main,
        )


    fun getPageCount(): Int {
        return pager.pageCount
    }

    /**
     * Cancels a still-active collector before launching a new one, so only one collector reports
     * opens at a time. Timers already in valueHolders are kept.
     */
    fun restart() {
        collectionJob?.let { job ->
            if (job.isActive) {
                job.cancel()
            }
        }
        collectionJob = scope.launch {
            trackPageChanges(this@ClipTvAnalyticsServiceImpl)
        }
    }

    // Reports the time spent on the clip at pageIndex (the current one unless given), then resets
    // its timer
    internal fun flushCurrentPage(pageIndex: Int = pager.currentPage) {
        // When the feed is unset or the page is past the end of the clip list, nothing is
        // reported.
        val (_, clip) = findCurrentClip(pageIndex) ?: return

        val holder = valueHolderFor(clip.id)
        // Events use 1-based positions, so page index 0 is reported as position 1.
        val page1Based = pageIndex + 1
        // For example, startedAt 10000 and now 13500 give 3500 ms. A clip whose timer is not
        // running contributes only its accumulated time.
        val liveSession =
            if (holder.isStarted) System.currentTimeMillis() - holder.startedAt
            else 0L
        val sessionMs = holder.accumulatedMillis + liveSession

        ClipFeedAnalyticsEvents.trackClipFinished(
            clipAnalyticsManager, clip, page1Based, 0, sessionMs,
            collection = collection, secondaryCollection = null,
            clipFeedTypeId = clipKey.type, totalClipCount = getPageCount(),
            isInitialConfiguration = false, isScrollModeTriggered = false,
            clipFeedParams = eventParams
        )

        // After this reset, a second flush without a new open reports 0 ms. The timer restarts
        // only when trackPageChanges opens the clip again.
        holder.startedAt = 0L
        holder.accumulatedMillis = 0L
        holder.isStarted = false
    }

    /**
     * Flushes before cancelling, so the clip on screen reports its time. This reads
     * pager.currentPage, so pager must be set.
     */
    override fun stop() {
        flushCurrentPage()
        collectionJob?.cancel()
    }

    /**
     * Null until the first restart; until then, cancelling in stop does nothing.
     */
    private var collectionJob: Job? = null

    /**
     * Returns the 0-based page index (the current page unless given) with its clip. Returns null if
     * clipFeed is not initialized or the index has no clip.
     */
    fun findCurrentClip(pageIndex: Int = pager.currentPage): Pair<Int, ClipModel>? {
        if (!::clipFeed.isInitialized) return null
        // getOrNull gives null for negative or past-the-end indexes, so those pages yield no clip.
        return (clipFeed.clips.getOrNull(pageIndex) ?: return null)
            .let { clip -> pageIndex to clip }
    }

    companion object
}
