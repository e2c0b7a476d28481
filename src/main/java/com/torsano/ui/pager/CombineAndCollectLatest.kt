/*
 * Merges three pause signals into one flag that is true when the user, the pager or video
 * buffering pauses. It then runs the pager update for the given fragment on each combined value.
 */
package com.torsano.ui.pager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

suspend fun CoroutineScope.combineAndCollectLatest(
    userPausedFlow: Flow<Boolean>,
    isPagerPausedFlow: Flow<Boolean>,
    isVideoBufferingFlow: MutableStateFlow<Boolean>,
    fragment: StoryFragment?
) = combine(
    userPausedFlow,
    isPagerPausedFlow,
    isVideoBufferingFlow
) { isUserPaused, isPagerPaused, isVideoBuffering ->
    (isUserPaused || isPagerPaused || isVideoBuffering)
}.collectLatest {
    // collectLatest cancels an update still running when a newer flag arrives, and the flag itself
    // is not passed on.
    updatePagerPositionAndPauseVideo(fragment)
}
