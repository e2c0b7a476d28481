/*
 * Holds the JSON body, mapped by Gson, for creating a number prediction whose options each tie an
 * image and description to the number counted as correct.
 */
package com.melmetix.widget

import com.google.gson.annotations.SerializedName

data class CreateImageNumberPredictionRequest(
    val question: String,
    val timeout: String,
    val options: List<Option>,
    @SerializedName("program_id") val programId: String,
    @SerializedName("confirmation_message") val confirmationMessage: String?,
    @SerializedName("custom_data") val customData: String? = null,
    @SerializedName("program_date_time") val programDateTime: String? = null,
    @SerializedName("sponsor_ids") val sponsorIds: List<String>? = null
) {
    class Option(
        @SerializedName("correct_number") val correctNumber: Int,
        @SerializedName("image_url") val imageUrl: String,
        val description: String,

    )
}
