package io.velbetia.gamechanger.models.news

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * An image held by the CMS, fetched by its key through the image handler. Passed between screens
 * as Serializable (gallery), so every field must be Serializable too.
 */
data class ImageData(
    @Expose
    @SerializedName("key")
    var key: String? = null,

    @Expose
    @SerializedName("description")
    var description: String? = null,

    @Expose
    @SerializedName("link")
    var link: String? = null,

    @Expose
    @SerializedName("linkEnabled")
    var linkEnabled: Boolean = false,

    @Expose
    @SerializedName("mediaLibraryID")
    var mediaLibraryID: String = ""
) : Serializable
