package io.velbetia.gamechanger.videos2.models

import com.google.gson.annotations.SerializedName

/**
 * FilterItem is for props related to rendering filter UI.
 */

data class FilterItem(
    @SerializedName("name")
    val name: String,

    @SerializedName("id")
    val id: String?,

    // Other fields are typically null unless the JSON result contains data for that field.
    @SerializedName("displayName")
    val displayName: String? = null,

    @SerializedName("label")
    val label: String? = null,

    @SerializedName("teamID")
    val teamID: String? = null,

    @SerializedName("videoDurationMin")
    val videoDurationMin: Int? = null,

    @SerializedName("videoDurationMax")
    val videoDurationMax: Int? = null,
) {
    /**
     * Sets every optional field to null.
     */
    constructor(name: String, id: String?) : this(name, id, null, null, null, null, null)

    fun getDisplayText(): String {
        // An empty displayName falls back to name, the same as null.
        return if (!displayName.isNullOrEmpty()) displayName else name
    }

    fun getUserFacingName(): String {
        // Label "U12" with displayName "Hawks" gives "U12 Hawks"; a null label gives "Hawks".
        label ?: return getDisplayText()
        return "$label ${getDisplayText()}"
    }
}
