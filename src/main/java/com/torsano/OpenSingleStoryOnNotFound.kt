/*
 * Error callback that retries a deep link as a single story. When content is not found and the
 * target carries a storyId, it opens that story through the single-story data source. Errors from
 * that attempt reach onError through a LoadingErrorListener, and every other error goes straight
 * to onError.
 */
package com.torsano

import android.app.Activity
import com.torsano.data.DeepLinkTarget
import com.torsano.data.SingleStoryDataSource
import com.torsano.domain.entities.OpenedReason
import com.torsano.domain.entities.StorytellerError

internal class OpenSingleStoryOnNotFound(
    private val request: DeepLinkTarget,
    private val onError: (StorytellerError) -> Unit,
    private val activity: Activity,
) : (StorytellerError) -> Unit {
    override fun invoke(error: StorytellerError) {
        // Both conditions are needed; a not-found error with a null storyId falls through to
        // onError.
        if (error is StorytellerError.ContentNotFoundError && request.storyId != null) {
            val singleStoryDataSource: SingleStoryDataSource = Storyteller.singleStoryDataSource.get()
            singleStoryDataSource.open(
                activity = activity,
                storyId = request.storyId,
                openedReason = OpenedReason.DEEPLINK,
                loadingStatusListener = LoadingErrorListener(onError),
                allowedCategories = null
            )
        } else {
            onError.invoke(error)
        }
    }
}
