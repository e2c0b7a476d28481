/*
 * Callback for the end of a lookup by external id. Given whether the load succeeded, it opens the
 * data source's own list, as a StoryListQuery of its listId, in single playback mode and not from
 * a list, with DefaultStoryPredicate as the filter. Every path that opens no player becomes
 * ContentNotFoundError for onError.
 */
package com.torsano.data

import android.app.Activity
import com.torsano.LoadingErrorListener
import com.torsano.domain.entities.OpenedReason
import com.torsano.domain.entities.PlaybackMode
import com.torsano.domain.entities.StorytellerError

/**
 * Runs when the story looked up by Storyteller.openStoryByExternalId has been loaded: opens the
 * player on the first story found, or reports ContentNotFoundError to [onError].
 */
internal class ExternalStoryLoadedCallback(
    private val onError: (StorytellerError) -> Unit,
    private val storyList: StorytellerDataSource,
    private val context: Activity,
    private val openedReason: OpenedReason,
    private val analyticsContext: Map<String, String>?,
) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        // The && short-circuits, so after a failed load tryOpenStory is never called; when it is
        // called, no starting story id is passed.
        val opened = success && storyList.tryOpenStory(
            context = context,
            query = StoryListQuery(storyList.listId),
            storyId = null,
            isRefresh = true,
            singleCategory = true,
            playbackMode = PlaybackMode.SINGLE,
            fromList = false,
            storyFilter = DefaultStoryPredicate,
            openedReason = openedReason,
            analyticsContext = analyticsContext,
            resultReceiver = null,
            listener = LoadingErrorListener(onError),
        )
        // This is false both for a failed load and for a refused open, so both report the same
        // error.
        if (!opened) {
            onError(StorytellerError.ContentNotFoundError)
        }
    }
}
