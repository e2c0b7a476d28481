package com.torsano.ui.player

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

/**
 * The clip pages' [PlayerController]: makes their players from [pool] and loads the clips' media
 * into them. It is also the scope of the retries of failed clips ([ClipPlaybackJob]), which run
 * on the main thread.
 */
class PlayerControllerImpl(private val pool: VideoPlayerPool) : PlayerController, CoroutineScope {

    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main.immediate

    /** The retry of the clip that failed last; a new retry or the page's end cancels it. */
    var playbackJob: Job? = null

    /** [playbackJob], by the name the TV pager uses. */
    var job: Job?
        get() = playbackJob
        set(value) {
            playbackJob = value
        }

    /**
     * A player for the clip [clipId] that repeats as [repeatMode] says (a Player.REPEAT_MODE_*
     * value) and starts muted when [isMuted].
     */
    fun createPlayer(clipId: String, repeatMode: Int, isMuted: Boolean): ExoPlayer =
        pool.acquire(clipId).apply {
            this.repeatMode = repeatMode
            volume = if (isMuted) 0f else 1f
        }

    override fun getSlotOf(clipId: String): VideoPlayerPool.Slot =
        pool.getSlotOf(clipId) ?: throw NoSuchElementException("no player for clip $clipId")

    /** Gives [player] the media at [url] and prepares it; a live clip starts at its live edge. */
    fun setup(player: ExoPlayer, url: String, isLive: Boolean) {
        player.setMediaItem(MediaItem.fromUri(url))
        player.prepare()
        if (isLive) player.seekToDefaultPosition()
    }

    /**
     * Makes [player] ready to play [url]: sets it up when it holds other media or none, prepares it
     * again when it stopped (after an error), and leaves it as it is otherwise.
     */
    fun prepare(player: ExoPlayer, url: String, isLive: Boolean) {
        if (player.currentMediaItem?.localConfiguration?.uri?.toString() != url) {
            setup(player, url, isLive)
        } else if (player.playbackState == Player.STATE_IDLE) {
            player.prepare()
        }
    }

    /** Loads [url] into [player] again, from its start (or live edge). */
    fun loadMedia(player: ExoPlayer, url: String, isLive: Boolean) {
        setup(player, url, isLive)
    }

    /** Prepares [exoPlayer] for [url] and plays it. */
    fun play(exoPlayer: ExoPlayer, url: String, clipIsLive: Boolean) {
        prepare(exoPlayer, url, clipIsLive)
        exoPlayer.play()
    }
}
