/*
 * Defines the playback contract (bind, loadMedia, prepare, seekTo) and the shared release and
 * query logic. Every concrete member casts this to StorytellerPlayerView, so a subclass of any
 * other type throws ClassCastException on first use. unbind saves the position, checks ownership,
 * then swaps in a fresh player that keeps the old repeat and play-when-ready settings.
 */
package com.torsano.ui.customviews

import android.app.Activity
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import com.torsano.data.platform.logError

abstract class BasePlayer {

    abstract fun bind(storyId: String?, lang: String?, owner: PlaybackOwner?, playerView: PlayerView?)
    abstract suspend fun loadMedia(
        storyId: String?,
        index: Int,
        autoPlay: Boolean,
        options: MediaLoadOptions?,
    )
    abstract fun prepare(storyId: String?, sourceConfig: SourceConfig?)
    abstract fun seekTo(position: Long)

    fun unbind(owner: PlaybackOwner?) {
        with(this as StorytellerPlayerView) {
            playbackPosition = exoPlayer?.currentPosition ?: 0L
            contentDuration.value = null
            logger.info("[request] unbind: current owner ${currentOwner.get()} asking $owner", "StorytellerPlayerImpl")
            // A release from a different, non-null owner is refused and logged, unless the asker
            // is an Activity, which may release the player whoever holds it.
            if (currentOwner.get() != null && currentOwner.get() != owner && (owner is Activity).not()) {
                logger.logError("[fail] unbind: current owner ${currentOwner.get()} but $owner asked to release", tag = "StorytellerPlayerImpl")
                return
            }
            // Read before the player is replaced, so the new player starts with the same repeat
            // mode and play-when-ready flag.
            val repeatMode = exoPlayer?.repeatMode ?: Player.REPEAT_MODE_OFF
            val wantsPlay = exoPlayer?.playWhenReady ?: false
            unregisterListeners()
            isBound = false
            exoPlayer = createPlayer(listener, false) {
                playerView.get()?.let { bind(it) }
                this.repeatMode = repeatMode
                playWhenReady = wantsPlay
            }
            playerView.clear()
            currentOwner.clear()
            currentStoryId.value = null
            logger.info("[success] unbind: current owner ${currentOwner.get()} released${", and $owner override current owner".takeIf { owner is Activity }.orEmpty()}", "StorytellerPlayerImpl")
        }
    }
    val title: String?
        get() = (this as StorytellerPlayerView).currentStoryId.value
    fun getCurrentPosition(): Long =
        (this as StorytellerPlayerView).exoPlayer?.currentPosition ?: 0L
    val durationSeconds: Long?
        get() {
            val duration = (this as StorytellerPlayerView).exoPlayer?.duration
            // Integer division truncates, so 90500 ms gives 90; with no player the result is also
            // null.
            if (duration == C.TIME_UNSET) return null
            return duration?.div(1000)
        }
}
