/*
 * Turns a Cast MediaStatus into the player's PlayerState, reports Cast media errors as player
 * warnings, and lists a remote client's tracks. The state mapping relies on the MediaStatus
 * helpers for flags, times and live ranges.
 */
package com.bitmovin.player.core.cast

import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.casting.PlayerState
import com.bitmovin.player.core.event.PlayerEventEmitter
import com.google.android.gms.cast.MediaError
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.media.RemoteMediaClient

/**
 * With a null status, most flags become false and numbers 0, while isMuted, subtitle and audio
 * keep the receiver's values. A null subtitle or audio argument also keeps the receiver's track.
 */
internal fun PlayerState.toPlayerState(
    status: MediaStatus?,
    subtitle: SubtitleTrack?,
    audio: AudioTrack?,
    overrideTimeInSeconds: Double?,
): PlayerState =
    copy(
        hasStatus = status != null,
        paused = status?.isPaused ?: false,
        playing = status?.isPlaying ?: false,
        playingOrBuffering = status?.isPlayingOrBuffering ?: false,
        finished = status?.hasEnded ?: false,
        isMuted = status?.isMute ?: isMuted,
        stalling = status?.isStalling ?: false,
        live = status?.mediaInfo?.isLive ?: false,
        volume = status?.integerVolume ?: 0,
        time = when {
            // Here duration is the receiver's previous duration, so an ended stream reports its
            // last known length, or 0.0 if none was known.
            status?.hasEnded == true -> duration ?: 0.0
            // With no override, the time comes from status.currentTime, which is 0.0 when the
            // status is null.
            overrideTimeInSeconds != null -> overrideTimeInSeconds
            else -> status.currentTime
        },
        duration = when {
            // Live streams provide infinity duration, regardless if they provide a streamDuration or not.
            status?.mediaInfo?.isLive == true -> Double.POSITIVE_INFINITY
            else -> status?.mediaInfo?.streamDuration()
        },
        maxTimeShift = when {
            // Both live values are zero or negative, because the MediaStatus helpers clamp them at
            // 0.
            status?.mediaInfo?.isLive == true -> status.seekableLiveDuration
            else -> 0.0
        },
        timeShift = when {
            status?.mediaInfo?.isLive == true -> status.timeShift
            else -> 0.0
        },
        subtitle = subtitle ?: this@toPlayerState.subtitle,
        audio = audio ?: this@toPlayerState.audio,
    )

/**
 * Every Cast media error is surfaced as a RemotePlaybackFailed warning, not as a player error.
 */
internal fun PlayerEventEmitter.emitMediaError(error: MediaError) = emitPlaybackWarning(error)

private fun PlayerEventEmitter.emitPlaybackWarning(error: MediaError) {
    // trimIndent removes the common indentation, so the message lines start flush left.
    val errorMessage = """
        A media error occurred on the connected cast-compatible device:
        Reason: ${error.reason}
        Type: ${error.type}
        Detailed error code: ${error.detailedErrorCode}

        See https://developers.google.com/android/reference/com/google/android/gms/cast/MediaError for details.
        """.trimIndent()
    val warning = PlayerEvent.Warning(
        code = PlayerWarningCode.RemotePlaybackFailed,
        message = errorMessage,
    )
    this.emit(warning)
}

/**
 * mediaStatus may be null; the MediaStatus extension then returns an empty list.
 */
internal fun RemoteMediaClient.availableAudioTracks() = mediaStatus.availableAudioTracks()

internal fun RemoteMediaClient.availableSubtitleTracks() = mediaStatus.availableSubtitleTracks()
