package com.torsano.ui.player

import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import com.torsano.ui.customviews.PlayerError

/**
 * What a clip page hears from its player: whether it plays, a failure (as a [PlayerError]), each
 * repeat of the clip, buffering starting and stopping, and the end of the clip.
 */
class PlayerListener(
    private val onIsPlaying: (Boolean) -> Unit,
    private val onError: (PlayerError) -> Unit,
    private val onLoop: () -> Unit,
    private val onBuffering: (Boolean) -> Unit,
    private val onPlaybackEnded: () -> Unit,
) : Player.Listener {

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        onIsPlaying(isPlaying)
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        onBuffering(playbackState == Player.STATE_BUFFERING)
        if (playbackState == Player.STATE_ENDED) onPlaybackEnded()
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        if (reason == Player.MEDIA_ITEM_TRANSITION_REASON_REPEAT) onLoop()
    }

    override fun onPlayerError(error: PlaybackException) {
        onError(
            when (error.errorCode) {
                PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED,
                PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT -> PlayerError.ConnectionError
                PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS -> PlayerError.PlaybackError
                else -> PlayerError.GenericErrorState
            }
        )
    }
}
