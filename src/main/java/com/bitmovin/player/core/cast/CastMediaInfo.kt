/*
 * Null-tolerant helpers on Cast MediaInfo: the stream duration in seconds, or null when it is
 * absent or unknown, and whether the stream type is live.
 */
package com.bitmovin.player.core.cast

import com.bitmovin.player.core.util.TimeConverter
import com.google.android.gms.cast.MediaInfo

internal fun MediaInfo?.streamDuration(): Double? =
    this?.takeIf { it.streamDuration != MediaInfo.UNKNOWN_DURATION }
        ?.let { TimeConverter.toSeconds(it.streamDuration) }

internal val MediaInfo?.isLive: Boolean
    get() = this?.streamType == MediaInfo.STREAM_TYPE_LIVE
