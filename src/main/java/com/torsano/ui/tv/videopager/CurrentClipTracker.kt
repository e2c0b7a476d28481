/*
 * Resolves the clip at the pager's current page and runs trackClipState on it, with a lookup into
 * pageMap.
 */
package com.torsano.ui.tv.videopager

import androidx.compose.foundation.pager.PagerState
import com.torsano.cliprefactoring.domain.model.clip.ClipFeedModel
import com.torsano.ui.tv.analytics.ClipTvAnalyticsServiceImpl

internal fun trackCurrentClip(
    pageController: PagerDpadEventResolver,
    analyticsTracker: ClipTvAnalyticsServiceImpl,
    feed: ClipFeedModel,
    pagerState: PagerState,
    pageMap: MutableMap<String, TvPlayerStateHolder>
) {
    // getOrNull yields null for an empty feed or a page past the end, and trackClipState then
    // returns early.
    val currentClip = feed.clips.getOrNull(pagerState.currentPage)
    trackClipState(pageController, analyticsTracker, currentClip, ClipPageStateLookup(pageMap))
}
