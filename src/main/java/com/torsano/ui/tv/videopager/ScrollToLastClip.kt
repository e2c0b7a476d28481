package com.torsano.ui.tv.videopager

import androidx.compose.foundation.pager.PagerState
import com.torsano.cliprefactoring.domain.model.clip.ClipFeedModel

/**
 * If the current page lies past the end of the feed,
 * scrolls back to the last clip.
 */
internal class ScrollToLastClip(
    private val feed: ClipFeedModel,
    private val pagerState: PagerState
) {
    suspend operator fun invoke() {
        val lastIndex = feed.clips.lastIndex
        // Applies when the feed shrinks below the current page. An empty feed has lastIndex -1 and
        // never scrolls.
        if (lastIndex >= 0 && pagerState.currentPage > lastIndex) {
            pagerState.scrollToPage(lastIndex)
        }
    }
}
