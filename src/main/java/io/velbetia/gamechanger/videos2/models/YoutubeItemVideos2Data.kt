package io.velbetia.gamechanger.videos2.models

import android.content.Context

import io.velbetia.gamechanger.models.youtube.YoutubeItem
import io.velbetia.gamechanger.utils.DateUtil

/**
 * Adapts one item of the YouTube feed to Videos2Data so it can be listed with the other videos. The
 * id is the YouTube video id (opened in the YouTube player); the image is the feed's high
 * thumbnail whatever size is asked for. YouTube items carry no stream, entitlement or category.
 */
class YoutubeItemVideos2Data(private val youtubeItem: YoutubeItem) : Videos2Data(null) {
    override val type: String = TYPE_YOUTUBE_ITEM

    override val id: String? get() = youtubeItem.snippet.resourceId?.videoId
    override val playbackId: String? get() = youtubeItem.snippet.resourceId?.videoId
    override val title: String? get() = youtubeItem.snippet.title
    override val subtitle: String? get() = ""
    override val description: String? get() = ""
    override val category: String? get() = null
    override val categories: String? get() = null
    override val entitlements: List<String>? get() = null
    override val policy: String? get() = null
    override val mediaType: String? get() = null
    override val assetMediaType: String? get() = null

    override fun hasSubtitles(): Boolean = false

    override fun getFormattedDate(context: Context): String? {
        return DateUtil.formatVideoDate(youtubeItem.contentDetails.videoPublishedAt, "dd MMM yyyy")
    }

    override fun getFormattedTime(context: Context): String? {
        return DateUtil.formatVideoTime(youtubeItem.contentDetails.videoPublishedAt)
    }

    override fun getTimeSince(): String? {
        return DateUtil.timeSince(youtubeItem.contentDetails.videoPublishedAt)
    }

    /** The feed gives no duration. */
    override fun getDuration(): String? = null

    override fun getImageUrl(width: Int, height: Int): String? = youtubeItem.snippet.thumbnails.high.url

    override fun listAvailableStreams(): String = ""

    override fun isLiveNow(context: Context): Boolean = false
}
