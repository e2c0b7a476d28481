/*
 * Handles a retry tap on a video page. It drops taps that come within a second of the last handled
 * one. It then rebuilds the page's player from its source, keeping the old repeat mode, and sets
 * the volume from the stories mute state.
 */
package com.torsano.ui.pager.pages

import android.os.SystemClock
import android.view.View
import com.torsano.domain.audio.AudioCategory
import com.torsano.ui.customviews.PlayerError
import com.torsano.ui.customviews.PlayerStateListener
import com.torsano.ui.customviews.StorytellerPlayerView

internal class DebouncedClickListener(
    private val owner: ImagePageFragment2
) : View.OnClickListener {
    /**
     * Zero means no tap has been handled yet; elapsedRealtime is monotonic, so wall-clock changes
     * do not move the one-second window.
     */
    private var lastClickTime = 0L
    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        // Ignore taps that come within a second of the last handled one
        if (now - lastClickTime < 1000L) return
        val viewModel = owner.viewModel
        viewModel.isLoading.value = false
        viewModel.isStarted.value = true
        val player = viewModel.player
        val subtitlesOn = viewModel.subtitlesOn.value
        val error: PlayerError? = (viewModel.player as StorytellerPlayerView).errorState.value
        // Rebuild the underlying player, keeping its repeat mode
        (player as StorytellerPlayerView).also { view ->
            view.startPosition = 0L
            view.playbackState.value = null
            // Read the repeat mode before releasePlayer drops the old player; with no player it
            // falls back to 0.
            val repeatMode = view.exoPlayer?.repeatMode ?: 0
            view.releasePlayer()
            view.isPrepared = false
            // isPrepared was cleared just before this, so the new player, with its listener
            // holding the saved repeat mode and subtitle flag, starts as unprepared.
            view.exoPlayer = view.createPlayer(view.source, false, PlayerStateListener(view, repeatMode, subtitlesOn))
            // Only a queued pending URL is reloaded.
            view.pendingUrl?.let { view.load(it) }
        }
        (viewModel.player as StorytellerPlayerView).exoPlayer?.volume =
            if (viewModel.audioState.isMuted(AudioCategory.STORIES)) 0f else 1f
        // The volume above is set on the new player, and the timestamp is set last, so the window
        // counts from the last tap that got through.
        lastClickTime = now
    }
}
