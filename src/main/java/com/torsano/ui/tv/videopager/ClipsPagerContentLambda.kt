/*
 * Holds the feed, pager state, analytics service and the map from clip id to player state, so that
 * a call to ClipsPagerEffects.trackAnalyticsEffect can be kept as an object and invoked later.
 */
package com.torsano.ui.tv.videopager

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import com.torsano.cliprefactoring.domain.model.clip.ClipFeedModel
import com.torsano.ui.tv.analytics.ClipTvAnalyticsServiceImpl

/**
 * Recomposes [ClipsPagerEffects.trackAnalyticsEffect] with the captured feed,
 * pager state, analytics service and per-clip player states.
 */
internal class ClipsPagerContentLambda(
    private val feed: ClipFeedModel,
    private val pagerState: PagerState,
    private val analytics: ClipTvAnalyticsServiceImpl,
    private val stateMap: MutableMap<String, TvPlayerStateHolder>
) {
    /**
     * This may only be invoked from composition; each call forwards the same captured instances,
     * and the state map is shared with the caller, not copied.
     */
    @Composable
    operator fun invoke() = ClipsPagerEffects.trackAnalyticsEffect(
        feed = feed,
        pagerState = pagerState,
        analytics = analytics,
        stateMap = stateMap
    )
}
