/*
 * Runs when the pager settles. It compares the page and clip id from the previous run to report a
 * forward or backward swipe with the old clip's id, unless skipPageState marks this page. It then
 * stores the new page and id, sets the selected clip's currentPosition, and passes it with the
 * next non-ad clip to onPageChanged.
 */
package com.torsano.cliprefactoring.presentation.clip.list

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.torsano.cliprefactoring.domain.model.clip.ClipFeedModel
import kotlinx.coroutines.CoroutineScope

internal class PageSettledHandler(
  private val pagerState: PagerState,
  private val feed: ClipFeedModel,
  private val onForwardSwipe: (String) -> Unit,
  private val onBackwardSwipe: (String) -> Unit,
  private val onPageChanged: ClipPageChangedHandler,
  private val lastPageState: MutableIntState,
  private val skipPageState: MutableState<Int?>,
  private val lastClipIdState: MutableState<String?>
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    val settled = pagerState.currentPage
    // Yields a null id when settled is outside the list, which keeps the swipe check below from
    // firing.
    val currentClip = feed.clips.getOrNull(settled)
    val currentClipId = currentClip?.id
    val previousPage = lastPageState.intValue
    val skip = skipPageState.value
    // A pending skip page suppresses the swipe report once it is reached
    if (
        skip != null &&
            skip == settled &&
            settled != previousPage
    ) {
      skipPageState.value = null
    } else {
      val prevPage = lastPageState.intValue
      val prevClipId = lastClipIdState.value
      val size = feed.clips.size
      // Example: moving from page 2 to 3 calls onForwardSwipe with the id stored for page 2; an
      // unchanged page, a missing id or a stale page index reports nothing.
      if (
          settled != prevPage &&
              currentClipId != null &&
              prevClipId != null &&
              currentClipId != prevClipId &&
              prevPage in 0 until size
      ) {
        if (settled > prevPage) onForwardSwipe(prevClipId) else onBackwardSwipe(prevClipId)
      }
    }

    // Set in both branches, so the next settle compares against this page.
    lastPageState.intValue = settled
    lastClipIdState.value = currentClipId

    val selectedClip = feed.clips[settled]
    val nextClip = feed.clips.drop(settled + 1).firstOrNull { !it.isAd }
    val ad = selectedClip.isAd
    // Ads reuse the position of the nearest preceding clip; clips are counted without ads
    if (ad) {
      // With [clip, clip, ad, clip] and settled 2, the walk back finds index 1 and copies its
      // position; with no earlier clip it becomes 0.
      selectedClip.currentPosition =
          (settled - 1 downTo 0).firstNotNullOfOrNull {
            if (!feed.clips[it].isAd) feed.clips[it].currentPosition else null
          }
              ?: 0
    } else {
      // In that feed, settled 3 has one ad before it, giving position 2.
      val shift = feed.clips.take(settled).count { it.isAd }
      selectedClip.currentPosition = settled - shift
    }

    onPageChanged.invoke(selectedClip, nextClip)
  }
}
