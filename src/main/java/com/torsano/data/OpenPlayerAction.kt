/*
 * Bundles the arguments for opening one story and, when invoked, passes them to launcher.openStory
 * with the page left unset and the share and swipe-down flags fixed.
 */
package com.torsano.data

import android.app.Activity
import android.os.ResultReceiver
import com.torsano.LoadingStatusListener
import com.torsano.domain.entities.OpenedReason
import com.torsano.domain.entities.PlaybackMode

class OpenPlayerAction(
    private val launcher: StorytellerDataSource,
    private val activity: Activity,
    private val storyId: String,
    private val listener: LoadingStatusListener,
    private val reason: OpenedReason,
    private val extras: Map<String, String>,
    private val receiver: ResultReceiver
) {
    /**
     * Each call opens the same story again, in SINGLE playback mode, with colorActionTaken set to
     * true.
     */
    operator fun invoke() {
        launcher.openStory(
            activity,
            ActionSource,
            storyId,
            pageId = null,
            hasShareButton = false,
            colorActionTaken = true,
            playbackMode = PlaybackMode.SINGLE,
            hasSwipeDown = false,
            canShare = false,
            listener,
            reason,
            extras,
            receiver
        )
    }
}
