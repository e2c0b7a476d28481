/*
 * Wraps one StreamlineContent so a scheduled live item can be listed and played through the shared
 * Videos2Data interface. Every property reads the content's attributes again on each access, so a
 * missing attributes block gives null, an empty string, false or a zero duration rather than an
 * error. The date, time and time-since texts all come from one start time, and the image URL is
 * built by prefixing a key with the image handler URL.
 */
package io.velbetia.gamechanger.videos2.models

import android.content.Context
import android.text.TextUtils
import io.velbetia.gamechanger.apis.GcApiUrlsJvm
import io.velbetia.gamechanger.utils.DateUtil
import io.velbetia.gamechanger.videos2.streamline.models.StreamlineContent

/**
 * Adapts one scheduled live StreamlineContent (schedule and stream look-ups) to Videos2Data. Its
 * dates are the event's startAt, and it is live while the content's start window is open.
 */
class StreamlineLiveVideos2Data(private val streamlineContent: StreamlineContent): Videos2Data(null) {
    override val type: String = TYPE_STREAMLINE_LIVE
    override val id: String? get() = streamlineContent.id
    /**
     * Only the first playback id is used; policy below reads the same first entry, so the two
     * describe one playback id.
     */
    override val playbackId: String? get() = streamlineContent.attributes?.assetData?.playbackIds?.getOrNull(0)?.id
    override val title: String? get() = streamlineContent.attributes?.title
    override val subtitle: String? get() = streamlineContent.attributes?.subtitle
    override val description: String? get() = streamlineContent.attributes?.description
    /**
     * First category key with underscores turned to spaces, e.g. "top_plays" becomes "top plays";
     * null when there is no category.
     */
    override val category: String? get() = streamlineContent.attributes?.tagData?.categories?.getOrNull(0)?.replace("_", " ")
    /**
     * All keys are joined unchanged, e.g. ["top_plays", "news"] gives "top_plays, news"; with no
     * list the result is "" rather than null.
     */
    override val categories: String get() = TextUtils.join(", ", streamlineContent.attributes?.tagData?.categories ?: listOf<String>())
    override fun hasSubtitles(): Boolean = streamlineContent.attributes?.hasSubtitles() ?: false
    override val entitlements: List<String>? get() = streamlineContent.attributes?.accessData?.entitlements
    override val policy: String? get() = streamlineContent.attributes?.assetData?.playbackIds?.getOrNull(0)?.policy
    override val mediaType: String? get() = streamlineContent.attributes?.mediaType
    override val assetMediaType: String? get() = streamlineContent.attributes?.assetMediaType

    /**
     * Prefers the content's own startAt and falls back to its publication startAt, so items
     * without a schedule time still get a date.
     */
    private val startAt: String? get() =
        streamlineContent.attributes?.startAt ?: streamlineContent.attributes?.publicationData?.startAt

    override fun getFormattedDate(context: Context): String? {
        return DateUtil.formatStreamlineDate(startAt, "dd MMM yyyy")
    }

    override fun getFormattedTime(context: Context): String? {
        return DateUtil.formatVideoTime(startAt)
    }

    override fun getTimeSince(): String? {
        return DateUtil.timeSince(startAt)
    }

    override fun getDuration(): String? {
        // A missing duration is formatted as 0.
        return DateUtil.formatDuration(streamlineContent.attributes?.assetData?.duration?.toInt() ?: 0)
    }

    override fun getImageUrl(width: Int, height: Int): String? {
        // A custom thumbnail wins over the landscape image even when both exist; with neither
        // there is no image URL.
        if (streamlineContent.attributes?.customThumbnail != null)
            return GcApiUrlsJvm.IMAGE_HANDLER_URL + streamlineContent.attributes?.customThumbnail?.key
        val landscapeKey = streamlineContent.attributes?.imageHolder?.landscape?.key
        if (landscapeKey != null)
            return GcApiUrlsJvm.IMAGE_HANDLER_URL + landscapeKey
        return null
    }

    /**
     * Streamline live items list no streams here.
     */
    override fun listAvailableStreams(): String {
        return ""
    }

    /**
     * Gives callers the wrapped content for fields that Videos2Data does not expose.
     */
    val streamlineVideoData: StreamlineContent get() = streamlineContent

    override fun isLiveNow(context: Context): Boolean {
        return streamlineContent.checkStartDate(context)
    }
}
