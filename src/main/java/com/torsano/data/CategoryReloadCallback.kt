package com.torsano.data

import android.app.Activity
import android.os.ResultReceiver
import com.torsano.LoadingError
import com.torsano.LoadingStatusListener
import com.torsano.domain.entities.OpenedReason
import com.torsano.domain.entities.PlaybackMode
import com.torsano.domain.entities.StorytellerError
import com.torsano.domain.entities.stories.Story

/**
 * Runs when the stories of a category opened by Storyteller.openCategory have been reloaded: opens
 * the player on [storyId] (or the first story of the category), or reports ContentNotFoundError
 * to [loadingListener] when the load failed or nothing can be opened.
 */
internal class CategoryReloadCallback(
    private val storyList: StorytellerDataSource,
    private val activity: Activity,
    private val storyId: String?,
    private val loadingListener: LoadingStatusListener,
    private val openedReason: OpenedReason,
    private val analyticsContext: Map<String, String>?,
    private val resultReceiver: ResultReceiver?,
    private val storyFilter: ((Story) -> Boolean)?,
) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        val opened = success && storyList.tryOpenStory(
            context = activity,
            query = StoryListQuery(storyList.listId),
            storyId = storyId,
            isRefresh = true,
            singleCategory = true,
            playbackMode = PlaybackMode.SINGLE,
            fromList = false,
            storyFilter = storyFilter ?: DefaultStoryPredicate,
            openedReason = openedReason,
            analyticsContext = analyticsContext,
            resultReceiver = resultReceiver,
            listener = loadingListener,
        )
        if (!opened) {
            loadingListener.onEvent(LoadingError(StorytellerError.ContentNotFoundError))
        }
    }
}
