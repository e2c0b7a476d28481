/*
 * Helpers for offline DRM license handling that find the first track format carrying DRM init
 * data, or address DASH manifest entries by stream key. The DRM search runs from periods to track
 * groups to single formats, and each level keeps the first match in index order. createUpdater
 * builds an OfflineLicenseUpdater whose warning and info callbacks drop every message. The
 * nullable Pair operators let callers destructure an android Pair that may be null.
 */
package com.bitmovin.player.core.offline

import android.content.Context
import android.util.Pair
import com.bitmovin.media3.common.Format
import com.bitmovin.media3.common.StreamKey
import com.bitmovin.media3.common.TrackGroup
import com.bitmovin.media3.exoplayer.dash.manifest.DashManifest
import com.bitmovin.media3.exoplayer.dash.manifest.Representation
import com.bitmovin.media3.exoplayer.offline.DownloadHelper
import com.bitmovin.media3.exoplayer.smoothstreaming.manifest.SsManifest
import com.bitmovin.media3.exoplayer.source.TrackGroupArray
import com.bitmovin.player.api.deficiency.OfflineWarningCode
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.offline.OfflineContent
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Shared by this file and OfflineLicenseUpdater, and logs under the updater's class name.
 */
internal val logger: Logger = LoggerFactory.getLogger(OfflineLicenseUpdater::class.java)

/**
 * The result comes from the lowest-indexed period that has a protected format, or is null if no
 * period has one.
 */
internal fun DownloadHelper.getDownloadDrmFormat(): Format? {
    val formats = ArrayList<Format>()
    for (periodIndex in 0 until this.periodCount) {
        getTrackGroups(periodIndex)
            .getTrackGroupsDrmFormat()
            ?.let {
                formats.add(it)
            }
    }
    return formats.firstOrNull()
}

private fun TrackGroupArray.getTrackGroupsDrmFormat(): Format? {
    val formats = ArrayList<Format>()
    for (groupIndex in 0 until this.length) {
        this[groupIndex].getTrackGroupDrmFormat()
            ?.let {
                formats.add(it)
            }
    }
    return formats.firstOrNull()
}

/**
 * Returns the format at the first index whose drmInitData is set, so a group with no protected
 * format gives null.
 */
private fun TrackGroup.getTrackGroupDrmFormat(): Format? {
    return (0 until length)
        .firstOrNull {
            getFormat(it).drmInitData != null
        }
        ?.let { getFormat(it) }
}

/**
 * Searches the formats of all stream elements in manifest order.
 */
internal fun SsManifest.getSmoothDrmFormat(): Format? {
    return streamElements
        .flatMap {
            it.formats.toList()
        }
        .firstOrNull {
            it.drmInitData != null
        }
}

/**
 * The constructor default for deleteKeyIfNoContentIsDownloaded stays in effect, so the stored
 * license is removed when no content sessions exist.
 */
internal fun createUpdater(
    offlineContent: OfflineContent,
    userAgent: String,
    streamKeys: List<StreamKey>,
    context: Context,
) = OfflineLicenseUpdater(
    offlineContent,
    userAgent,
    streamKeys = streamKeys,
    sourceWarningCallback = ::ignoreSourceWarning,
    sourceInfoCallback = {},
    offlineWarningCallback = ::ignoreOfflineWarning,
    context = context,
)

internal fun DashManifest.getAdaptationType(streamKey: StreamKey): Int {
    return this.getPeriod(streamKey.periodIndex)
        .adaptationSets[streamKey.groupIndex]
        .type
}

/**
 * Each index is read straight from the key, so an out-of-range period, group or stream index
 * throws instead of giving null.
 */
internal fun DashManifest.getRepresentation(streamKey: StreamKey): Representation {
    return getPeriod(streamKey.periodIndex)
        .adaptationSets[streamKey.groupIndex]
        .representations[streamKey.streamIndex]
}

/**
 * Ignore source warnings when updating DRM licenses.
 */
private fun ignoreSourceWarning(code: SourceWarningCode, message: String) {
    // ignore
}

/**
 * Ignore offline warnings
 */
private fun ignoreOfflineWarning(code: OfflineWarningCode, message: String) {
    // ignore
}

/**
 * For a null Pair both operators give null, so destructuring a missing result yields two nulls and
 * does not throw.
 */
internal operator fun <F, S> Pair<F, S>?.component1(): F? = this?.first

internal operator fun <F, S> Pair<F, S>?.component2(): S? = this?.second
