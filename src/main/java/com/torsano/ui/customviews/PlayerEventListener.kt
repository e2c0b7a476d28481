/*
 * Relays Media3 player callbacks into the owning StorytellerPlayerView's flows for playing,
 * buffering, playback state, first frame and errors. Decoder-range errors take their own path: it
 * rebuilds the owner's player with the old repeat mode and play-when-ready, then reloads the
 * pending source. Every other error is mapped to a PlayerError and clears the playing and
 * buffering flags.
 */
package com.torsano.ui.customviews

import android.util.Range
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player

internal class PlayerEventListener(private val owner: StorytellerPlayerView) : Player.Listener {

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        owner.isPlayingFlow.value = isPlaying
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        super.onMediaItemTransition(mediaItem, reason)
        // Only repeat transitions emit an event. Transitions for any other reason are ignored.
        if (reason == Player.MEDIA_ITEM_TRANSITION_REASON_REPEAT) {
            owner.mediaItemTransitionEvents.tryEmit(Unit)
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // STATE_IDLE is not handled, so the flows keep their last values when the player goes
        // idle.
        when (playbackState) {
            Player.STATE_ENDED -> owner.playbackStateFlow.value = PlaybackState.Ended
            Player.STATE_BUFFERING -> owner.bufferingFlow.value = true
            Player.STATE_READY -> owner.bufferingFlow.value = false
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        val message = "unknown-playbackError, code: ${error.errorCode}, errorName: ${error.errorCodeName}"
        owner.logger.error(message, error, "StorytellerPlayerImpl:playback:errors")
        // Decoder errors (4xxx): rebuild the player once and reload the pending source
        if (Range(4000, 4999).contains(error.errorCode) && !owner.recoveryInProgress) {
            // Both settings are read before releasePlayer so the rebuilt player can be configured
            // with them.
            val wasRepeatEnabled = owner.player?.repeatMode ?: Player.REPEAT_MODE_OFF
            val playWhenReady = owner.player?.playWhenReady ?: false
            owner.releasePlayer()
            // The flag is set before createPlayer. A decoder error from the rebuilt player then
            // skips this branch and falls through to the normal error mapping.
            owner.recoveryInProgress = true
            owner.player = owner.createPlayer(
                sourceId = owner.sourceId,
                playAutomatically = true,
                configAction = PlayerConfigAction(owner, wasRepeatEnabled, playWhenReady),
            )
            owner.pendingSource?.let { owner.loadSource(it) }
            // Returning here leaves errorFlow unchanged, so a recovered failure never shows as an
            // error state.
            return
        }
        // android.util.Range includes both ends, so only codes 2000 and 2001 become
        // ConnectionError. Bad HTTP status becomes PlaybackError, and every other code becomes
        // GenericErrorState.
        val errorState = when (error.errorCode) {
            in Range(2000, 2001) -> PlayerError.ConnectionError
            PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS -> PlayerError.PlaybackError
            else -> PlayerError.GenericErrorState
        }
        owner.errorFlow.value = errorState
        owner.isPlayingFlow.value = false
        owner.bufferingFlow.value = false
    }

    override fun onRenderedFirstFrame() {
        super.onRenderedFirstFrame()
        owner.logger.debug("onRenderedFirstFrame ${owner.currentState()}", "StorytellerPlayerImpl:playback")
        owner.firstFrameFlow.value = owner.currentState()
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        // Started or Paused depends only on play-when-ready; the reason code is not checked.
        if (playWhenReady) {
            owner.playbackStateFlow.value = PlaybackState.Started
        } else {
            owner.playbackStateFlow.value = PlaybackState.Paused
        }
    }

}
