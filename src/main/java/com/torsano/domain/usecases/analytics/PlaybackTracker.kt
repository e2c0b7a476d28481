/*
 * Tracks one page of a story during playback: it holds start, end and position state, and reset()
 * clears that state, then passes the player's state and event flows to handlers built from this
 * tracker.
 */
package com.torsano.domain.usecases.analytics

import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.stories.Story
import com.torsano.ui.customviews.BasePlayer
import com.torsano.ui.customviews.StorytellerPlayerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class PlaybackTracker(
    private val playbackAnalyticsUseCases: PlaybackAnalyticsUseCases,
    private val storytellerPlayer: BasePlayer,
    private val story:Story,
    index:Int,
    private val page: Page,
    private val coroutineScope: CoroutineScope,
    private val extras: Map<*, *>?,
) {
    var hasStarted = false
    var hasEnded = false
    var positionMillis = 0L
    /**
     * One-based page number: index 0 gives 1.
     */
    val pageIndex =index+1
    var playerJob: Job? = null
    private var isTrackingEnabled = true

    /**
     * Reset tracker state and attach to the player's flows
     */
    fun reset() {
        // Cleared before re-subscribing, so the new collectors begin from a not-started,
        // not-ended, zero-position state.
        hasStarted = false
        hasEnded = false
        positionMillis = 0L

        val exoPlayer=(storytellerPlayer as StorytellerPlayerView).exoPlayer

        // cancel the previous flow job
        playerJob?.cancel()

        // With no ExoPlayer no collectors start, and playerJob keeps the job cancelled above.
        if (exoPlayer != null) {
            // Both flows are collected in child coroutines of this job, so cancelling playerJob on
            // the next reset stops both.
            playerJob = coroutineScope.launch {
                (storytellerPlayer as StorytellerPlayerView).stateFlow.onEach(
                    playerStateHandler(this@PlaybackTracker)
                ).launchIn(this)

                (storytellerPlayer as StorytellerPlayerView).eventFlow.onEach(
                    playerEventHandler(this@PlaybackTracker)
                ).launchIn(this)
            }
        }
    }

}
