/*
 * Click callback for the pager surface that launches ReportCurrentClipJob on the given scope with
 * the feed, pager state and pageMap captured at construction.
 */
package com.torsano.ui.tv.videopager

import androidx.compose.foundation.pager.PagerState
import com.torsano.cliprefactoring.domain.model.clip.ClipFeedModel
import com.torsano.ui.tv.analytics.ClipTvAnalyticsServiceImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PageChangeLauncher(
    private val scope: CoroutineScope,
    private val pageController: PagerDpadEventResolver,
    private val analyticsTracker: ClipTvAnalyticsServiceImpl,
    private val feed: ClipFeedModel,
    private val pagerState: PagerState,
    private val pageMap: MutableMap<String, TvPlayerStateHolder>
) : () -> Unit {
    override fun invoke() {
        // The call returns at once, and the job runs in the scope and is cancelled along with it.
        scope.launch {
            ReportCurrentClipJob(pageController, analyticsTracker, feed, pagerState, pageMap)
        }
    }
}
