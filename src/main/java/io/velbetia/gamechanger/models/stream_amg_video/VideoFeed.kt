/*
 * Wraps a video feed response: Gson maps feed metadata, sections, BrivoLixVideoData items and
 * paging data from their JSON keys, each nullable, and the object is Serializable.
 */
package io.velbetia.gamechanger.models.stream_amg_video

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * feedMetaData and metaData share the FeedMetaData type but read different JSON keys; pagingData
 * alone is a val.
 */
data class VideoFeed constructor(@Expose @SerializedName("feedMetaData") var feedMetaData: FeedMetaData?,
                                 @Expose @SerializedName("metaData") var metaData: FeedMetaData?,
                                 @Expose @SerializedName("sections") var sections: List<VideoSection>? = null,
                                 @Expose @SerializedName("itemData") var itemData: List<BrivoLixVideoData>? = null,
                                 @Expose @SerializedName("pagingData") val pagingData: PagingData?) : Serializable {

    companion object {
        /**
         * serial Version Uid
         */
        @JvmStatic
        val serialVersionUID = -8330595454222815408L;
    }
}
