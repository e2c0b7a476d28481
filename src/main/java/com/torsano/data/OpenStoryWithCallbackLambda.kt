/*
 * Suspend call that opens a story by tag rather than by key. It uses ActionSource as the
 * component, hides pages and categories, plays in single mode, and passes no extras or result
 * receiver.
 */
package com.torsano.data

import android.app.Activity
import com.torsano.LoadingErrorListener
import com.torsano.domain.entities.OpenedReason
import com.torsano.domain.entities.PlaybackMode

class OpenStoryWithCallbackLambda(
    private val block: (Any?) -> Unit,
    private val receiver: StorytellerDataSource,
    private val activity: Activity,
    private val tag: String,
    private val openedReason: OpenedReason
) : suspend () -> Unit {
    override suspend fun invoke() {
        // Loading errors reach the caller's block through LoadingErrorListener; unlike
        // OpenStoryLambda, key is null and tag selects the story.
        receiver.openStory(
            activity = activity,
            component = ActionSource,
            key = null,
            tag = tag,
            showCategories = false,
            showPages = false,
            playbackMode = PlaybackMode.SINGLE,
            isPrefetch = false,
            useSponsoredContent = false,
            listener = LoadingErrorListener(block),
            openedReason = openedReason,
            extras = null,
            receiver = null
        )
    }
}
