/*
 * A suspending job that resolves the pager's current page to a clip and forwards it, together with
 * a lookup into the shared state map, to trackClipState.
 */
package com.torsano.ui.tv.videopager

import androidx.compose.foundation.pager.PagerState
import com.torsano.cliprefactoring.domain.model.clip.ClipFeedModel
import com.torsano.ui.tv.analytics.ClipTvAnalyticsServiceImpl

/** Passes the clip currently on screen, with a lookup of its player state, to [ClipsPagerEffects.trackClipState]. */
internal class ReportCurrentClipJob(
    private val controller: ClipTvPagerController,
    private val analytics: ClipTvAnalyticsServiceImpl,
    private val feed: ClipFeedModel,
    private val pagerState: PagerState,
    private val stateMap: MutableMap<String, TvPlayerStateHolder>
) {
    /**
     * currentClip is null when the current page lies outside the feed, for example any page of an
     * empty feed, and the lookup returns null for a clip id that has no holder yet.
     */
    suspend operator fun invoke() {
        ClipsPagerEffects.trackClipState(
            controller = controller,
            analytics = analytics,
            currentClip = feed.clips.getOrNull(pagerState.currentPage),
            playerStateFor = { clip -> stateMap[clip.id] }
        )
    }
}
