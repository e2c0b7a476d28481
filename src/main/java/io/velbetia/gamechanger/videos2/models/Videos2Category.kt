/*
 * Gson model of one video category: its type, its id, and attributes holding timestamps, a sort
 * position, a link, a name and a portrait image reference. Each field is nullable and defaults to
 * null, so a key missing from the JSON stays null. Each class is Serializable and so can go
 * through Java serialization.
 */
package io.velbetia.gamechanger.videos2.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Videos2Category (
    @SerializedName("type") @Expose
    val type: String? = null,
    @SerializedName("id") @Expose
    val id: String? = null,
    @SerializedName("attributes") @Expose
    val attributes: Attributes? = null
): Serializable{

    /**
     * updatedAt and createdAt stay raw strings, and no date parsing is done here.
     */
    data class Attributes (

        @SerializedName("updatedAt") @Expose
        val updatedAt: String? = null,

        @SerializedName("createdAt") @Expose
        val createdAt: String? = null,

        @SerializedName("images") @Expose
        val images: Images? = null,

        @SerializedName("orderPosition") @Expose
        val orderPosition: Int? = null,

        @SerializedName("link") @Expose
        val link: String? = null,

        @SerializedName("name") @Expose
        val name: String? = null

    ): Serializable

    data class Images (
        @SerializedName("portrait") @Expose
        val portrait: Portrait? = null
    ): Serializable

    /**
     * Names the portrait image by a library id and an image key.
     */
    data class Portrait (
        @SerializedName("mediaLibraryID") @Expose
        val mediaLibraryID: String? = null,

        @SerializedName("imageKey") @Expose
        val imageKey: String? = null
    ): Serializable
}
