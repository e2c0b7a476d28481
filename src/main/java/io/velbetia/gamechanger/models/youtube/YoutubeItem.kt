package io.velbetia.gamechanger.models.youtube

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One video of the YouTube feed, in the shape of a YouTube playlist item: the snippet (title,
 * thumbnails, the video it points at) and the content details (publish time).
 */
data class YoutubeItem(
    @SerializedName("snippet")
    val snippet: Snippet,
    @SerializedName("contentDetails")
    val contentDetails: ContentDetails
) : Serializable {

    data class Snippet(
        @SerializedName("title")
        val title: String?,
        @SerializedName("thumbnails")
        val thumbnails: Thumbnails,
        @SerializedName("resourceId")
        val resourceId: ResourceId?
    ) : Serializable

    data class Thumbnails(
        @SerializedName("high")
        val high: Thumbnail
    ) : Serializable

    data class Thumbnail(
        @SerializedName("url")
        val url: String?
    ) : Serializable

    data class ResourceId(
        @SerializedName("videoId")
        val videoId: String?
    ) : Serializable

    data class ContentDetails(
        @SerializedName("videoPublishedAt")
        val videoPublishedAt: String?
    ) : Serializable
}
