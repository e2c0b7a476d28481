/*
 * Keeps the stored per-track DRM session list of a downloaded item in step with its download. The
 * public calls only post work to the given I/O handler, so loading, editing and saving the
 * track-state file run on that handler in posting order, not on the caller's thread. The request's
 * stream keys are turned into format-specific scheme objects by MIME type. Removal drops the
 * stored sessions that these schemes match, and update replaces them with fresh sessions that
 * carry the download's current state. IOExceptions are printed and otherwise ignored.
 */
package com.bitmovin.player.core.offline

import android.os.Handler
import com.bitmovin.media3.common.StreamKey
import com.bitmovin.media3.exoplayer.offline.Download
import com.bitmovin.player.core.download.DefaultDrmSchemes
import com.bitmovin.player.core.download.OfflineContentUtils
import com.bitmovin.player.core.media.MediaType
import com.bitmovin.player.core.streamkey.DashStreamKey
import com.bitmovin.player.core.streamkey.HlsStreamKey
import com.bitmovin.player.core.streamkey.SmoothStreamKey
import com.bitmovin.player.core.trackstate.DrmSchemes
import com.bitmovin.player.core.trackstate.DrmSession2
import com.bitmovin.player.core.trackstate.DrmSessionManager
import com.bitmovin.player.core.trackstate.Mp4DrmScheme
import com.bitmovin.player.core.trackstate.WebVttDrmScheme
import com.bitmovin.player.offline.OfflineContent
import java.io.IOException

/**
 * Synchronizer to perform updates on Track States of a downloaded media.
 */
internal class TrackStateSynchronizer(
    private val ioHandler: Handler
) {
    fun scheduleRemoval(offlineContent: OfflineContent, download: Download) {
        ioHandler.post { removeTracks(offlineContent, download) }
    }

    fun scheduleUpdate(offlineContent: OfflineContent, download: Download) {
        ioHandler.post { updateTracks(offlineContent, download) }
    }

    private fun removeTracks(offlineContent: OfflineContent, download: Download) {
        val drmSessionManager = DrmSessionManager(OfflineContentUtils.getTrackStateFile(offlineContent))
        val trackExtractors = createTrackExtractors(download)

        try {
            val mediaDrmStates = drmSessionManager.load(*DefaultDrmSchemes.schemes)
            val mediaDrmStatesMutable = mediaDrmStates.toMutableList()
            // No extractors means every stored session is dropped. This happens for an unknown
            // MIME type, or for an adaptive request with no stream keys.
            if (trackExtractors.isEmpty()) {
                mediaDrmStatesMutable.clear()
            } else {
                // Otherwise only the entries that ExtractorFilter matches for these extractors are
                // removed, and the rest are saved back.
                mediaDrmStatesMutable.removeAll(ExtractorFilter(trackExtractors))
            }
            drmSessionManager.save(*mediaDrmStatesMutable.toTypedArray())
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun updateTracks(offlineContent: OfflineContent, download: Download) {
        val drmSessionManager = DrmSessionManager(OfflineContentUtils.getTrackStateFile(offlineContent))
        val trackStates = createTrackStates(download)

        try {
            val mediaDrmStates = drmSessionManager.load(*DefaultDrmSchemes.schemes)
            // The loaded array is copied into a mutable list because it is edited in place before
            // saving.
            var mediaDrmStatesMutable: MutableList<DrmSession2> = arrayListOf(*mediaDrmStates)
            // With no track states, each stored session only takes the download's current state,
            // and no entries are added or removed.
            if (trackStates.isEmpty()) {
                mediaDrmStatesMutable.forEach {
                    it.updateState(download.state)
                }
            } else {
                mediaDrmStatesMutable = mergeTrackStates(
                    mediaDrmStatesMutable,
                    trackStates,
                )
            }
            drmSessionManager.save(*mediaDrmStatesMutable.toTypedArray())
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Each stream key maps to the key type for its MIME type, and keyIndex is -1 for keys that are
     * not IndexedStreamKey. MP4 and WebVTT always get one fixed scheme whatever their keys are,
     * and any other MIME type gives an empty list.
     */
    private fun createTrackExtractors(download: Download): List<DrmSchemes<*>> =
        when (download.request.mimeType) {
            MediaType.Dash.mimeType -> download.request.streamKeys.map {
                it.toDashStreamKey()
            }

            MediaType.Hls.mimeType -> download.request.streamKeys.map {
                it.toHlsStreamKey()
            }

            MediaType.SmoothStreaming.mimeType -> download.request.streamKeys.map {
                it.toSmoothStreamKey()
            }

            MediaType.Progressive.Mp4.mimeType -> listOf(Mp4DrmScheme())
            MediaType.Subtitle.WebVtt.mimeType -> listOf(WebVttDrmScheme())
            else -> emptyList()
        }

    private fun createTrackStates(download: Download): List<DrmSession2> {
        val trackExtractors = createTrackExtractors(download)

        return trackExtractors.map {
            DrmSession2(it, download.state)
        }
    }

    /**
     * Matching entries are replaced rather than appended: the stored sessions that
     * TrackStateFilter matches for the new states are removed first. The passed list is changed in
     * place and returned.
     */
    private fun mergeTrackStates(
        trackStates: MutableList<DrmSession2>,
        updatedTrackStates: List<DrmSession2>
    ): MutableList<DrmSession2> {
        trackStates.removeAll(TrackStateFilter(updatedTrackStates))
        trackStates.addAll(updatedTrackStates)
        return trackStates
    }

    companion object {
        /**
         * DASH keys keep the period index, while the HLS and Smooth keys carry only the group,
         * stream and key index.
         */
        fun StreamKey.toDashStreamKey() =
            DashStreamKey(
                periodIndex,
                groupIndex,
                streamIndex,
                getKeyIndex()
            )

        fun StreamKey.toHlsStreamKey() =
            HlsStreamKey(
                groupIndex,
                streamIndex,
                getKeyIndex()
            )

        fun StreamKey.toSmoothStreamKey() =
            SmoothStreamKey(
                groupIndex,
                streamIndex,
                getKeyIndex()
            )
    }
}
