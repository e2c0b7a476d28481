/*
 * Suspending callback that reports the current pager page through onSettled. It sends the clip's
 * id together with its 1-based position among non-ad clips, or null when that position would be 0.
 * It does nothing while disabled, loading or empty.
 */
package com.torsano.cliprefactoring.presentation.clip.list

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState

import com.torsano.cliprefactoring.domain.model.clip.ClipFeedModel

import kotlinx.coroutines.CoroutineScope

class ClipPageSettledEffect(
    val isDisabled: Boolean,
    val pagerState: PagerState,
    val clipFeed: ClipFeedModel,
    val onSettled: (String, Int?) -> Unit,
    val isLoading: MutableState<Boolean>,
    val isEmpty: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        if (
            isDisabled.not() &&
            !isLoading.value &&
            !isEmpty.value
        ) {
            val currentPage = pagerState.currentPage
            // A current page past the end of clips returns here without calling onSettled.
            val clipId = clipFeed.clips.getOrNull(currentPage)?.id ?: return
            // Number of non-ad clips up to the current page; an ad page does not count itself
            val pageIndex = clipFeed.clips.getOrNull(currentPage)?.let { clipModel ->
                if (clipModel.isAd) {
                    // Example: with clips [A, ad, B], page 1 is the ad and take(1) gives [A], so
                    // the index is 1; page 2 is B and take(3) counts A and B, giving 2.
                    clipFeed.clips.take(currentPage).count { it.isAd.not() }
                } else {
                    clipFeed.clips.take(currentPage + 1).count { it.isAd.not() }
                }
            }
            // Zero arises only for an ad with no non-ad clip before it, such as an ad on page 0,
            // and that case reports null instead of 0.
            if (pageIndex != null && pageIndex > 0) {
                onSettled.invoke(clipId, pageIndex)
            } else {
                onSettled.invoke(clipId, null)
            }
        }
    }
}
