/*
 * Adapts one StreamlineContent item to the Videos2Data shape that the videos screens read. Every
 * field is a getter that walks the item's nullable attributes on each access, so a missing part
 * gives null (or "" or false) and never an error. The three date methods format the publication
 * start time and fall back to the creation time. getImageUrl picks the first image source that is
 * present: the custom thumbnail, then the landscape image, then a thumbnail URL built from the
 * first playback id.
 */
package io.velbetia.gamechanger.videos2.models

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import io.velbetia.gamechanger.apis.GcApiUrlsJvm
import io.velbetia.gamechanger.utils.DateUtil
import io.velbetia.gamechanger.videos2.streamline.models.StreamlineContent

/**
 * The base constructor gets null; every value here is read from streamlineContent.
 */
class StreamlineVideos2Data(private val streamlineContent: StreamlineContent): Videos2Data(null) {
    override val type: String = TYPE_STREAMLINE
    /**
     * Only used to tag the debug log of the built thumbnail URL.
     */
    private val TAG = this::class.simpleName
    override val id: String? get() = streamlineContent.id
    /**
     * A null or empty playbackIds list gives null.
     */
    override val playbackId: String? get() = streamlineContent.attributes?.assetData?.playbackIds?.getOrNull(0)?.id
    override val title: String? get() = streamlineContent.attributes?.title
    override val subtitle: String? get() = ""
    override val description: String? get() = streamlineContent.attributes?.description
    /**
     * Only the first category is used, with underscores turned into spaces, so "match_highlights"
     * becomes "match highlights".
     */
    override val category: String? get() = streamlineContent.attributes?.tagData?.categories?.getOrNull(0)?.replace("_", " ")
    /**
     * Joins every category with ", " and leaves underscores as they are; missing categories give
     * "".
     */
    override val categories: String get() = TextUtils.join(", ", streamlineContent.attributes?.tagData?.categories ?: listOf<String>())
    override fun hasSubtitles(): Boolean = streamlineContent.attributes?.hasSubtitles() ?: false
    override val entitlements: List<String>? get() = streamlineContent.attributes?.accessData?.entitlements
    /**
     * Reads the same first playback id as playbackId, so the two always describe one stream.
     */
    override val policy: String? get() = streamlineContent.attributes?.assetData?.playbackIds?.getOrNull(0)?.policy
    override val mediaType: String? get() = streamlineContent.attributes?.mediaType
    override val assetMediaType: String? get() = streamlineContent.attributes?.assetMediaType

    /**
     * Formats as a two-digit day, a short month name and a four-digit year.
     */
    override fun getFormattedDate(context: Context): String? {
        return DateUtil.formatStreamlineDate(streamlineContent.attributes?.publicationData?.startAt ?:
        streamlineContent.attributes?.publicationData?.createdAt, "dd MMM yyyy")
    }

    override fun getFormattedTime(context: Context): String? {
        return DateUtil.formatVideoTime(streamlineContent.attributes?.publicationData?.startAt ?:
        streamlineContent.attributes?.publicationData?.createdAt)
    }

    override fun getTimeSince(): String? {
        return DateUtil.timeSince(streamlineContent.attributes?.publicationData?.startAt ?:
        streamlineContent.attributes?.publicationData?.createdAt)
    }

    override fun getDuration(): String? {
        // A missing duration is passed on as 0 and is not left null.
        return DateUtil.formatDuration(streamlineContent.attributes?.assetData?.duration?.toInt() ?: 0)
    }

    /**
     * IMAGE_HANDLER_URL is joined to the key with no separator, so the key must carry whatever
     * path the handler expects.
     */
    override fun getImageUrl(width: Int, height: Int): String? {
        if (streamlineContent.attributes?.customThumbnail != null)
            return GcApiUrlsJvm.IMAGE_HANDLER_URL + streamlineContent.attributes?.customThumbnail?.key
        if (streamlineContent.attributes?.imageHolder != null && streamlineContent.attributes?.imageHolder?.landscape != null && streamlineContent.attributes?.imageHolder?.landscape?.key != null)
            return GcApiUrlsJvm.IMAGE_HANDLER_URL + streamlineContent.attributes?.imageHolder?.landscape?.key
        if (getStreamlineImage(streamlineContent, width, height) != null)
            return getStreamlineImage(streamlineContent, width, height)
        return null
    }

    /**
     * Builds <thumbnail host>/<first playback id>/thumbnail.jpg with the token, the frame at time
     * 5 and the asked size. An empty playbackIds list makes get(0) throw, and the catch turns that
     * into null.
     */
    private fun getStreamlineImage(video: StreamlineContent, width: Int, height: Int): String? {
        return try {
            val builder = Uri.Builder()
            builder.encodedPath("https://image.mux.com/")
            builder.appendEncodedPath(video.attributes?.assetData?.playbackIds?.get(0)?.id)
            builder.appendEncodedPath("thumbnail.jpg")
            builder.appendQueryParameter("token", video.attributes?.assetData?.thumbnailToken)
            builder.appendQueryParameter("time", "5")
            builder.appendQueryParameter("width", width.toString())
            builder.appendQueryParameter("height", height.toString())
            Log.d(TAG, "getStreamlineImage: " + builder.build())
            builder.build().toString()
        } catch (e: Exception){
            null
        }
    }

    override fun listAvailableStreams(): String {
        return ""
    }

    /**
     * Gives callers the wrapped item for fields that Videos2Data does not expose.
     */
    val streamlineVideoData: StreamlineContent get() = streamlineContent

    /**
     * A Streamline item is never reported as live, whatever its publication times are.
     */
    override fun isLiveNow(context: Context): Boolean {
        return false
    }
}
