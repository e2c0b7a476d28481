/*
 * Coroutine body that, only while the pager is not scrolling, looks up the clip at the current
 * page and passes it to onSettled. An out-of-range page or an in-progress scroll reports nothing,
 * and the check runs once per launch.
 */
package com.torsano.cliprefactoring.presentation.clip.list

import androidx.compose.foundation.pager.PagerState
import com.torsano.cliprefactoring.domain.model.clip.ClipFeedModel
import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import kotlinx.coroutines.CoroutineScope

internal class SettledClipReporter(
  private val pagerState: PagerState,
  private val feed: ClipFeedModel,
  private val onSettled: (ClipModel) -> Unit
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    if (!pagerState.isScrollInProgress) {
      feed.clips.getOrNull(pagerState.currentPage)?.let(onSettled)
    }
  }
}
