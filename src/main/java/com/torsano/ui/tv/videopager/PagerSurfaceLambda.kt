/*
 * Builds the body of a Box on the TV screen: a vertical pager in which each page composes one clip
 * player, bound to a per-clip state holder from the shared map. Page keys and active state come
 * from the feed and the pager's current page. When playback finishes, the completion callback
 * either advances through the controller and reports a next-clip event, or only flushes the
 * current page's analytics.
 */
package com.torsano.ui.tv.videopager

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torsano.cliprefactoring.domain.model.clip.ClipFeedModel
import com.torsano.ui.player.PlayerController
import com.torsano.ui.tv.analytics.ClipTvAnalyticsServiceImpl
import kotlinx.coroutines.launch

internal class PagerSurfaceLambda(
    private val pagerState: PagerState,
    private val feed: ClipFeedModel,
    private val stateMap: MutableMap<String, TvPlayerStateHolder>,
    private val player: PlayerController,
    private val analytics: ClipTvAnalyticsServiceImpl,
    private val controller: ClipTvPagerController
) {
    /*
    Content of the TV surface: a vertical pager that shows one clip player per page.
    */
    @Composable
    operator fun invoke(scope: BoxScope) = with(scope) {
        // Pages past the end of the feed get a "fallback_<index>" key, so keys stay distinct, and
        // their content renders nothing because of the early return.
        VerticalPager(
            state = pagerState,
            modifier = Modifier,
            // Each clip is identified (by key) and composed (by content) per page.
            key = { feed.clips.getOrNull(it)?.id ?: "fallback_$it" },
        ) { pageIndex ->
            val clip = feed.clips.getOrNull(pageIndex) ?: return@VerticalPager
            // Holders are created once per clip id and reused on later compositions; a new holder
            // takes the feed's continuousPlayEnabled value at the time it is created.
            val playerStateHolder = stateMap.getOrPut(clip.id) { TvPlayerStateHolder(feed.continuousPlayEnabled) }
            // Only the page equal to currentPage is active, so with currentPage 2, pages 1 and 3
            // are composed as inactive.
            val isClipActive = pagerState.currentPage == pageIndex

            // onPlayerCreated sends a clip-started event only when the analytics service has a
            // clipFeed.
            ClipPlayerItem.ClipItemTv(
                modifier = Modifier,
                clip = clip,
                isActive = isClipActive,
                playerController = player,
                playerStateHolder = playerStateHolder,
                onPlayerCreated = { startedClip, player ->
                    if (analytics.clipFeed != null)
                        analytics.playbackAnalytics.trackClipStarted(startedClip, player, analytics.eventParams)
                },
                onPlaybackCompleted = {
                    val hasNext = feed.continuousPlayEnabled && controller.hasNextPage()
                    if (hasNext) {
                        if(controller.hasNextPage()) {
                            controller.clipTvFocusHolder.pagerFocusRequester.requestFocus()
                            // Focus is requested on the pager before the scroll to the next page
                            // is launched in the controller's coroutineScope.
                            controller.coroutineScope.launch { NextPageScrollCoroutine(controller)() }
                        }
                        controller.hasNextPage()
                        // The page is flushed before the next-clip event is built, and the event
                        // position is 1-based, so index 3 is reported as 4.
                        analytics.flushCurrentPage()
                        analytics.findCurrentClip()?.let { (idx, model) ->
                            analytics.analyticsSender.trackNextClip(
                                model,
                                idx + 1,
                                analytics.collection,
                                null,
                                analytics.clipKey.type,
                                analytics.pageCount,
                                false,
                                false,
                                analytics.eventParams
                            )
                        }
                    } else {
                        // Without continuous play, or when there is no next page, only the flush
                        // happens and no next-clip event is sent.
                        analytics.flushCurrentPage()
                    }
                },
            )
        }
    }
}
