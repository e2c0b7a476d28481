/*
 * Holds one video item that Gson fills from the id, mediaData, metaData and publicationData JSON
 * keys, and implements Serializable for Java serialization.
 */
package io.velbetia.gamechanger.models.stream_amg_video

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.velbetia.gamechanger.videos2.stream_amg.models.events.MediaData
import java.io.Serializable

data class BrivoLixVideoData constructor(@Expose @SerializedName("id") var id: String?,
                                          @Expose @SerializedName("mediaData") var mediaData: MediaData?,
                                          @Expose @SerializedName("metaData") var metaData: MetaData?,
                                          @Expose @SerializedName("publicationData") var publicationData: PublicationData?,
                                          var sectionID: String?, var sectionName: String?) : Serializable {
    companion object {
        /**
         * serial Version Uid
         */
        @JvmStatic
        val serialVersionUID = -1382246409707936318L;
    }
}
