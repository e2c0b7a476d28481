/*
 * Holds one clip's liked flag as a state flow, seeded once from
 * clipContainsLikedUseCase.isViewed(clipId); the tracker and the add and remove use cases stay
 * public so other code can act on this clip.
 */
package com.torsano.ui.tv.utils

import androidx.lifecycle.ViewModel
import com.torsano.cliprefactoring.domain.usecase.clip.ViewedClipChecker
import com.torsano.cliprefactoring.domain.usecase.clip.ViewedClipRemover
import com.torsano.cliprefactoring.domain.usecase.clip.ViewedClipsMarker
import com.torsano.ui.tv.analytics.ClipTvAnalyticsServiceImpl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ClipLikeViewModel(
    clipContainsLikedUseCase: ViewedClipChecker,
    val clipId: String,
    val tracker: ClipTvAnalyticsServiceImpl,
    val clipAddLikedUseCase: ViewedClipsMarker,
    val clipRemoveLikedUseCase: ViewedClipRemover
) : ViewModel() {
    /**
     * Seeded only at construction, so later changes to stored likes reach the UI only when
     * something writes this public flow.
     */
    val mutableLikedState = MutableStateFlow(
        ClipLikeState(isLiked = clipContainsLikedUseCase.isViewed(clipId))
    )
    /**
     * Read-only view that UI collectors observe.
     */
    val likedState: StateFlow<ClipLikeState> = mutableLikedState.asStateFlow()
}
