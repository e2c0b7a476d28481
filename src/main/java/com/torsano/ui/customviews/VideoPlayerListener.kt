/*
 * Watches player events and reports a timeout when playback stays stalled too long. Each callback
 * updates one of four flags through updateAutoPlayState, which compares the stall condition before
 * and after the change. Entering a stall launches a delayed job in scope, and leaving the stall
 * cancels that job. scope and player must be set for the timeout to run, and the result is written
 * to listener.
 */
package com.torsano.ui.customviews

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VideoPlayerListener(val listener: StorytellerPlayerView): Player.Listener {
    var playWhenReady = false
    var buffering = false
    var loading = false
    var playing = false

    /**
     * How long, in milliseconds, a stall must last before a timeout is reported.
     */
    private val delayMillis: Long = 10000L

    private var pauseJob: Job? = null

    private fun updateAutoPlayState(op: () -> Unit) {
        // stalled: should play and is buffering, but is neither loading nor playing
        //
        val pausedInitial = playWhenReady && buffering && !loading && !playing
        op()
        val pausedCurrent = playWhenReady && buffering && !loading && !playing
        // True only on the transition into a stall; staying stalled across later events launches
        // no second job.
        val shouldTriggerTrap = !pausedInitial && pausedCurrent

        if (!pausedCurrent) {
            // Cancelling a job that has already completed has no effect, so this also runs
            // harmlessly after a timeout has been reported.
            pauseJob?.also {
                it.cancel()
            }
        } else {
            if (shouldTriggerTrap) {
                // report a timeout if the same player is still stalled after the delay
                pauseJob = scope?.launch {
                    delay(delayMillis)

                    player?.also { sharedPlayer ->
                        if (listener.currentPlayer == sharedPlayer) {
                            listener.apply {
                                timeoutState.value = TimeoutError
                                pausedFlow.value = false
                                loadingFlow.value = false
                            }
                        }
                    }
                }
            }
        }
    }

    // scope and player used by the stall timeout
    //
    var scope: LifecycleCoroutineScope? = null
    var player: ExoPlayer? = null

    override fun onIsLoadingChanged(isLoading: Boolean) {
        updateAutoPlayState { this.loading = isLoading }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        updateAutoPlayState { this.playing = isPlaying }
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        updateAutoPlayState { this.playWhenReady = playWhenReady }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // Example: with playWhenReady true and neither loading nor playing, entering
        // STATE_BUFFERING starts the countdown, and any other state ends it.
        updateAutoPlayState { this.buffering = playbackState == Player.STATE_BUFFERING }
    }
}
