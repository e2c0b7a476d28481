package io.velbetia.gamechanger.models.stream_amg_video

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One named section of a video feed with its items. alternateColor is not part of the feed: the
 * screens set it to alternate the section backgrounds.
 */
data class VideoSection(
    @Expose @SerializedName("id") var id: String? = null,
    @Expose @SerializedName("name") var name: String? = null,
    @Expose @SerializedName("itemData") var itemData: List<BrivoLixVideoData>? = null
) : Serializable {
    var alternateColor: Boolean = false
}
