/*
 * Suspend call that opens one story by key through StorytellerDataSource.openStory. Besides the
 * caller's activity, listener, reason, extras and result receiver, it fixes the other arguments:
 * no tag, pages shown, categories hidden, single playback, no prefetch and no sponsored content.
 */
package com.torsano.data

import android.app.Activity
import android.os.ResultReceiver
import com.torsano.LoadingStatusListener
import com.torsano.domain.entities.OpenedReason
import com.torsano.domain.entities.PlaybackMode

class OpenStoryLambda(
    private val receiver: StorytellerDataSource,
    private val activity: Activity,
    private val key: String,
    private val listener: LoadingStatusListener,
    private val openedReason: OpenedReason,
    private val extras: Map<*, *>?,
    private val resultReceiver: ResultReceiver?
) : suspend () -> Unit {
    override suspend fun invoke() {
        // PageScopeId is built from receiver.categories as they are when invoke runs, not when the
        // lambda is constructed.
        receiver.openStory(
            activity = activity,
            component = PageScopeId(receiver.categories),
            key = key,
            tag = null,
            showCategories = false,
            showPages = true,
            playbackMode = PlaybackMode.SINGLE,
            isPrefetch = false,
            useSponsoredContent = false,
            listener = listener,
            openedReason = openedReason,
            extras = extras,
            receiver = resultReceiver,
        )
    }
}
