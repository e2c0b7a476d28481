/*
 * Reports the list's load status to the embedded listener. A refreshing list is reported as a load
 * start. An error is reported as a failed completion with zero items. Any other state is reported
 * as a successful completion with the number of loaded clips.
 */
package com.torsano.cliprefactoring.presentation.clip.list

import com.torsano.domain.entities.StorytellerError
import com.torsano.ui.common.orZero
import com.torsano.ui.compose.embedded.StorytellerEmbeddedClipsState
import kotlinx.coroutines.CoroutineScope

internal class NotifyDataLoadSuspendLambda(
    private val listState: ClipListState,
    private val embeddedState: StorytellerEmbeddedClipsState?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Refreshing is checked first, so a list that is both refreshing and in error is reported
        // only as started.
        if (listState.isRefreshing) {
            embeddedState?.getListener()?.onDataLoadStarted()
        } else if (listState.isError) {
            // The failure always uses the content-not-found error, whatever caused the error
            // state.
            embeddedState?.getListener()?.onDataLoadComplete(
                success = false,
                error = StorytellerError.ContentNotFoundError,
                dataCount = 0
            )
        } else {
            // The clip count is 0 when no feed is loaded.
            embeddedState?.getListener()?.onDataLoadComplete(
                success = true,
                error = null,
                dataCount = listState.clipFeed?.clips?.size.orZero()
            )
        }
    }
}
