/*
 * Feeds Media3 analytics callbacks into the PlayerDebugState held by a PlayerDebugInfoDrawable.
 * Each callback writes one or more fields of that shared state. Integer player constants are
 * mapped to short labels, and unlisted values fall back to their number. Error callbacks append to
 * lists, so errors pile up over the player's life. Most callbacks then call invalidateSelf so the
 * overlay repaints. The audio-format and bandwidth callbacks only update state, which appears on
 * the next redraw.
 */
package com.torsano.ui.debugtools

import androidx.media3.common.Format
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.analytics.AnalyticsListener

class DebugPlayerEventListener(private val overlay: PlayerDebugInfoDrawable) : AnalyticsListener {

    override fun onAudioCodecError(
        eventTime: AnalyticsListener.EventTime,
        audioCodecError: java.lang.Exception
    ) {
        // A null exception message is recorded as "No message", so every error still adds an
        // entry.
        overlay.state.codecErrors.add(audioCodecError.message ?: "No message")
        overlay.invalidateSelf()
    }

    override fun onAudioDecoderInitialized(
        eventTime: AnalyticsListener.EventTime,
        decoderName: String,
        initializedTimestampMs: Long,
        initializationDurationMs: Long
    ) {
        // Only the latest decoder name is kept, and a reinitialised decoder overwrites it.
        overlay.state.audioDecoder = decoderName
        overlay.invalidateSelf()
    }

    override fun onAudioInputFormatChanged(
        eventTime: AnalyticsListener.EventTime,
        format: Format,
        decoderReuseEvaluation: DecoderReuseEvaluation?
    ) {
        // This callback does not invalidate, so the new audio description shows only on the next
        // redraw.
        overlay.state.audioFormat = CodecInfo.describeFormat(format)
    }

    override fun onBandwidthEstimate(
        eventTime: AnalyticsListener.EventTime,
        totalLoadTimeMs: Int,
        totalBytesLoaded: Long,
        bitrateEstimate: Long
    ) {
        // Stores the estimate and the totals exactly as reported, without requesting a redraw.
        overlay.state.downloadBitrate = bitrateEstimate
        overlay.state.totalLoadTimeMs = totalLoadTimeMs
        overlay.state.totalBytesLoaded = totalBytesLoaded
    }

    override fun onDroppedVideoFrames(
        eventTime: AnalyticsListener.EventTime,
        droppedFrames: Int,
        elapsedMs: Long
    ) {
        // The count covers only this report, so each call replaces the earlier value rather than
        // adding to it.
        overlay.state.droppedFrames = droppedFrames
        overlay.invalidateSelf()
    }

    override fun onIsLoadingChanged(eventTime: AnalyticsListener.EventTime, isLoading: Boolean) {
        overlay.state.isLoading = isLoading
        overlay.invalidateSelf()
    }

    override fun onIsPlayingChanged(eventTime: AnalyticsListener.EventTime, isPlaying: Boolean) {
        overlay.state.isPlaying = isPlaying
        overlay.invalidateSelf()
    }

    override fun onPlayWhenReadyChanged(
        eventTime: AnalyticsListener.EventTime,
        playWhenReady: Boolean,
        reason: Int
    ) {
        overlay.state.playWhenReady = playWhenReady
        // Any reason outside the five listed constants is shown as its decimal number.
        overlay.state.playWhenReadyChangeReason = when (reason) {
            Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST -> "User"
            Player.PLAY_WHEN_READY_CHANGE_REASON_AUDIO_FOCUS_LOSS -> "AudioFocusLost"
            Player.PLAY_WHEN_READY_CHANGE_REASON_AUDIO_BECOMING_NOISY -> "AudioNoisy"
            Player.PLAY_WHEN_READY_CHANGE_REASON_REMOTE -> "Remote"
            Player.PLAY_WHEN_READY_CHANGE_REASON_END_OF_MEDIA_ITEM -> "EndOfMediaItem"
            else -> reason.toString()
        }
        overlay.invalidateSelf()
    }

    override fun onPlaybackStateChanged(
        eventTime: AnalyticsListener.EventTime,
        playbackState: Int
    ) {
        // Unlisted states fall back to the number, so the field is never left unchanged by an
        // unknown value.
        overlay.state.playbackState = when (playbackState) {
            Player.STATE_IDLE -> "Idle"
            Player.STATE_BUFFERING -> "Buffering"
            Player.STATE_READY -> "Ready"
            Player.STATE_ENDED -> "Ended"
            else -> playbackState.toString()
        }
        overlay.invalidateSelf()
    }

    override fun onPlaybackSuppressionReasonChanged(
        eventTime: AnalyticsListener.EventTime,
        playbackSuppressionReason: Int
    ) {
        // Only "none" and transient audio focus loss get labels; other suppression reasons show as
        // numbers.
        overlay.state.playbackSuppressionReason = when (playbackSuppressionReason) {
            Player.PLAYBACK_SUPPRESSION_REASON_NONE -> "NONE"
            Player.PLAYBACK_SUPPRESSION_REASON_TRANSIENT_AUDIO_FOCUS_LOSS -> "Audio focus lost"
            else -> playbackSuppressionReason.toString()
        }
        overlay.invalidateSelf()
    }

    override fun onPlayerError(eventTime: AnalyticsListener.EventTime, error: PlaybackException) {
        // Calls the interface's default handler first, then appends the error code name. Nothing
        // here clears the list.
        super.onPlayerError(eventTime, error)
        overlay.state.playerErrors.add(error.errorCodeName)
        overlay.invalidateSelf()
    }

    override fun onPlayerReleased(eventTime: AnalyticsListener.EventTime) {
        // The flag is only ever set here, never cleared.
        overlay.state.isReleased = true
        overlay.invalidateSelf()
    }

    override fun onRepeatModeChanged(
        eventTime: AnalyticsListener.EventTime,
        repeatMode: Int
    ) {
        overlay.state.repeatMode = when (repeatMode) {
            Player.REPEAT_MODE_OFF -> "Off"
            Player.REPEAT_MODE_ONE -> "One"
            Player.REPEAT_MODE_ALL -> "All"
            else -> repeatMode.toString()
        }
        overlay.invalidateSelf()
    }

    override fun onVideoCodecError(
        eventTime: AnalyticsListener.EventTime,
        videoCodecError: java.lang.Exception
    ) {
        // Video codec errors share one list with audio codec errors, so entries carry no track
        // type.
        overlay.state.codecErrors.add(videoCodecError.message ?: "No message")
        overlay.invalidateSelf()
    }

    override fun onVideoDecoderInitialized(
        eventTime: AnalyticsListener.EventTime,
        decoderName: String,
        initializedTimestampMs: Long,
        initializationDurationMs: Long
    ) {
        overlay.state.videoDecoder = decoderName
        overlay.invalidateSelf()
    }

    override fun onVideoInputFormatChanged(
        eventTime: AnalyticsListener.EventTime,
        format: Format,
        decoderReuseEvaluation: DecoderReuseEvaluation?
    ) {
        // Unlike the audio format handler, this one requests a redraw straight away.
        overlay.state.videoFormat = CodecInfo.describeFormat(format)
        overlay.invalidateSelf()
    }

}
