/*
 * Null-tolerant reads of a Cast MediaStatus: audio and subtitle tracks filtered by type and mapped
 * to player tracks, playback-state flags, volume, and live-window times in seconds. It also finds
 * active tracks by matching ids. A null status always yields empty lists, false, 0 or 0.0 rather
 * than throwing.
 */
package com.bitmovin.player.core.cast

import com.bitmovin.player.api.media.Track
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.core.track.PlaceholderTracks
import com.bitmovin.player.core.util.TimeConverter
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.MediaTrack

internal fun MediaStatus?.audioMediaTracks(): List<MediaTrack> = this?.mediaInfo?.mediaTracks
    ?.filter { it.type == MediaTrack.TYPE_AUDIO }
    ?: emptyList()

internal fun MediaStatus?.availableAudioTracks(): List<AudioTrack> {
    val mediaTracks = audioMediaTracks()
    return mediaTracks.map { MediaTrackMapper.toAudioTrack(it) }
}

/**
 * Text tracks are kept only when their subtype is none, captions, subtitles or unknown; text
 * tracks with any other subtype are dropped.
 */
internal fun MediaStatus?.subtitleMediaTracks(): List<MediaTrack> {
    val mediaTracks = this?.mediaInfo?.mediaTracks
        ?.filter { it.type == MediaTrack.TYPE_TEXT }
        ?: emptyList()

    return mediaTracks.filter { mediaTrack ->
        mediaTrack.subtype in listOf(
            MediaTrack.SUBTYPE_NONE,
            MediaTrack.SUBTYPE_CAPTIONS,
            MediaTrack.SUBTYPE_SUBTITLES,
            MediaTrack.SUBTYPE_UNKNOWN,
        )
    }
}

internal fun MediaStatus?.availableSubtitleTracks(): List<SubtitleTrack> {
    val mediaTracks = subtitleMediaTracks()
    return mediaTracks.map { MediaTrackMapper.toSubtitleTrack(it) }
}

/**
 * Falls back to 0.0 when there is no status.
 */
internal val MediaStatus?.currentTime: Double
    get() = this?.let { TimeConverter.toSeconds(it.streamPosition) } ?: 0.0

internal val MediaStatus?.isPaused: Boolean
    get() = this?.playerState == MediaStatus.PLAYER_STATE_PAUSED

internal val MediaStatus?.isPlaying: Boolean
    get() = this?.playerState == MediaStatus.PLAYER_STATE_PLAYING

/**
 * Buffering counts here, so this is true while isStalling is true.
 */
internal val MediaStatus?.isPlayingOrBuffering: Boolean
    get() = this?.playerState == MediaStatus.PLAYER_STATE_PLAYING ||
        this?.playerState == MediaStatus.PLAYER_STATE_BUFFERING

internal val MediaStatus?.isStalling: Boolean
    get() = this?.playerState == MediaStatus.PLAYER_STATE_BUFFERING

/**
 * An idle player counts as ended only when the idle reason is finished; idle for any other reason
 * does not.
 */
internal val MediaStatus?.hasEnded: Boolean
    get() = this != null &&
        playerState == MediaStatus.PLAYER_STATE_IDLE &&
        idleReason == MediaStatus.IDLE_REASON_FINISHED

/**
 * streamVolume is scaled by 100 and truncated by toInt, for example 0.755 becomes 75.5 and then
 * 75.
 */
internal val MediaStatus?.integerVolume: Int
    get() = (this?.streamVolume?.times(100))?.toInt() ?: 0

/**
 * Computed as start minus end of the seekable range and clamped to at most 0, so the result is
 * never positive. For example, start 10,000 and end 70,000 give -60,000 before
 * TimeConverter.toSeconds converts it.
 */
internal val MediaStatus?.seekableLiveDuration: Double
    get() = this?.liveSeekableRange?.run {
        TimeConverter.toSeconds(
            (startTime - endTime).coerceAtMost(0),
        )
    } ?: 0.0

/**
 * The position minus the end of the seekable range, clamped to at most 0. A position at the range
 * end gives 0, and a position 5,000 behind it gives -5,000 before conversion. Without a seekable
 * range, the result is 0.0.
 */
internal val MediaStatus?.timeShift: Double
    get() = this?.let { status ->
        status.liveSeekableRange?.run {
            TimeConverter.toSeconds(
                (status.streamPosition - endTime).coerceAtMost(0),
            )
        }
    } ?: 0.0

/**
 * Skips the placeholder track and returns the first track whose id is active, or null when none is
 * active or the status is null.
 */
internal fun MediaStatus?.findActiveAudioTrack(availableAudioTracks: List<AudioTrack>): AudioTrack? =
    availableAudioTracks.find { it.id != PlaceholderTracks.placeholder.id && this?.isTrackActive(it) ?: false }

/**
 * Unlike the audio lookup, this never returns null: with no active subtitle, the placeholder track
 * is returned.
 */
internal fun MediaStatus?.findActiveSubtitleTrack(availableSubtitleTracks: List<SubtitleTrack>): SubtitleTrack =
    availableSubtitleTracks.find { it.id != PlaceholderTracks.placeholder.id && this?.isTrackActive(it) ?: false }
        ?: PlaceholderTracks.placeholder

/**
 * The track id string is converted to Long and compared against the status's active track ids.
 */
private fun <T : Track> MediaStatus?.isTrackActive(track: T): Boolean {
    return this?.activeTrackIds?.contains(track.id.toLong()) ?: false
}
