package io.velbetia.gamechanger.videos2.models

import android.content.Context
import io.velbetia.gamechanger.utils.DateUtil
import io.velbetia.gamechanger.videos2.stream_amg.models.events.EventData

/**
 * Adapts one scheduled live event of the playback SDK to Videos2Data. Each of its items is one
 * stream (its media type "audio" or "video") with its own entry id and thumbnail.
 */
class BrivoLixLiveVideos2Data(val brivoLixLiveEvent: EventData) : Videos2Data(null) {
    override val type: String = TYPE_STREAM_AMG_LIVE
    override val id: String? get() = brivoLixLiveEvent.id
    override val title: String? get() = brivoLixLiveEvent.title
    override val subtitle: String? get() = brivoLixLiveEvent.subtitle
    override val description: String? get() = brivoLixLiveEvent.description
    override val mediaType: String? get() = brivoLixLiveEvent.type
    override val assetMediaType: String? get() = null
    override val policy: String? get() = null
    override val category: String? get() = null
    override val categories: String? get() = null
    override val playbackId: String? get() = null
    override val entitlements: List<String>? get() =
        brivoLixLiveEvent.itemData.flatMap { it.metaData.SysEntryEntitlements }.distinct()

    override fun hasSubtitles(): Boolean = false

    override fun getDuration(): String? = null

    override fun getTimeSince(): String? = DateUtil.timeSince(brivoLixLiveEvent.scheduleData.start)

    override fun getFormattedDate(context: Context): String? =
        DateUtil.formatStreamlineDate(brivoLixLiveEvent.scheduleData.start, "dd MMM yyyy")

    override fun getFormattedTime(context: Context): String? =
        DateUtil.formatVideoTime(brivoLixLiveEvent.scheduleData.start)

    override fun getImageUrl(width: Int, height: Int): String? =
        brivoLixLiveEvent.itemData.firstOrNull()?.mediaData?.thumbnailUrl

    /**
     * The media types of the event's streams, e.g. "video, audio".
     */
    override fun listAvailableStreams(): String =
        brivoLixLiveEvent.itemData.joinToString(", ") { it.metaData.media_type }

    override fun isLiveNow(context: Context): Boolean = brivoLixLiveEvent.hasLiveMedia(context)
}
