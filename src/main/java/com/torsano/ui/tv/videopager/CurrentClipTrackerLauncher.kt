/*
 * Wraps trackCurrentClip as a no-argument callback that launches it on the given scope, and serves
 * as the pager surface's focus-change handler.
 */
package com.torsano.ui.tv.videopager

import androidx.compose.foundation.pager.PagerState
import com.torsano.cliprefactoring.domain.model.clip.ClipFeedModel
import com.torsano.ui.tv.analytics.ClipTvAnalyticsServiceImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CurrentClipTrackerLauncher(
    private val scope: CoroutineScope,
    private val pageController: PagerDpadEventResolver,
    private val analyticsTracker: ClipTvAnalyticsServiceImpl,
    private val feed: ClipFeedModel,
    private val pagerState: PagerState,
    private val pageMap: MutableMap<String, TvPlayerStateHolder>
) : () -> Unit {
    override fun invoke() {
        // The feed and pageMap used are those captured when this object was built, but the pager
        // state is read inside the coroutine.
        scope.launch {
            trackCurrentClip(pageController, analyticsTracker, feed, pagerState, pageMap)
        }
    }
}
