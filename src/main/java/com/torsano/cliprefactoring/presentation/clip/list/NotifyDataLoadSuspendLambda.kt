package com.torsano.cliprefactoring.presentation.clip.list

import com.torsano.domain.entities.StorytellerError
import com.torsano.ui.common.AdIndexMapper
import com.torsano.ui.compose.embedded.StorytellerEmbeddedClipsState
import kotlinx.coroutines.CoroutineScope

internal class NotifyDataLoadSuspendLambda(
    private val listState: ClipListState,
    private val embeddedState: StorytellerEmbeddedClipsState?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Refreshing takes precedence over an error: a refreshing state reports load start even if
        // isError is also set. An error always reports zero items.
        if (listState.isRefreshing) {
            embeddedState?.listener?.onDataLoadStarted()
        } else if (listState.isError) {
            embeddedState?.listener?.onDataLoadComplete(
                success = false,
                error = StorytellerError.ContentNotFoundError,
                numItems = 0
            )
        } else {
            // The clip count passes through AdIndexMapper and is null when no feed is loaded.
            embeddedState?.listener?.onDataLoadComplete(
                success = true,
                error = null,
                numItems = AdIndexMapper.map(listState.clipFeed?.clips?.size)
            )
        }
    }
}
