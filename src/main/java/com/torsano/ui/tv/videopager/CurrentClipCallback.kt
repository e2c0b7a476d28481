/*
 * Reads the pager's current page and reports the matching clip and its index through
 * onCurrentClip.
 */
package com.torsano.ui.tv.videopager

import androidx.compose.foundation.pager.PagerState
import com.torsano.cliprefactoring.domain.model.clip.ClipFeedModel
import com.torsano.cliprefactoring.domain.model.clip.ClipModel

/** Notifies the caller of the page currently on screen. */
internal class CurrentClipCallback(
    private val pagerState: PagerState,
    private val feed: ClipFeedModel,
    private val onCurrentClip: (ClipModel, Int) -> Unit
) {
    suspend operator fun invoke() {
        val current = pagerState.currentPage
        // The callback is skipped when the page lies outside the feed, for example page 5 of a
        // 3-clip feed.
        feed.clips.getOrNull(current)?.let { onCurrentClip(it, current) }
    }
}
