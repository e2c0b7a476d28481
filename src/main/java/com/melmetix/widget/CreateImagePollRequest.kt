/*
 * Holds the Gson-mapped JSON body for creating a poll whose options each pair a description with
 * an image URL.
 */
package com.melmetix.widget

import com.google.gson.annotations.SerializedName

data class CreateImagePollRequest(
    val options: List<Option>,
    val question: String,
    val timeout: String,
    @SerializedName("program_id") val programId: String,
    @SerializedName("custom_data") val customData: String? = null,
    @SerializedName("program_date_time") val programDateTime: String? = null,
    @SerializedName("sponsor_ids") val sponsorIds: List<String>? = null
) {
    /**
     * Not a data class, so equals compares identity, not values.
     */
    class Option(
        val description: String,
        @SerializedName("image_url") val imageUrl: String
    )
}
