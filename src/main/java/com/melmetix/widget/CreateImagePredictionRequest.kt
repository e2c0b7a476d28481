/*
 * Holds the Gson-mapped JSON body for creating an image prediction, where each option pairs a
 * description with an image URL.
 */
package com.melmetix.widget

import com.google.gson.annotations.SerializedName

data class CreateImagePredictionRequest(
    val options: List<Option>,
    val question: String,
    val timeout: String,
    val interactiveUntil: String? = null,
    @SerializedName("program_id") val programId: String,
    @SerializedName("custom_data") val customData: String? = null,
    @SerializedName("confirmation_message") val confirmationMessage: String?,
    @SerializedName("program_date_time") val programDateTime: String? = null,
    @SerializedName("sponsor_ids") val sponsorIds: List<String>? = null
) {
    class Option(
        val description: String,
        @SerializedName("image_url") val imageUrl: String
    )
}
