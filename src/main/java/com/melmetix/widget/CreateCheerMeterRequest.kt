package com.melmetix.widget

import com.google.gson.annotations.SerializedName

/**
 * Gson-mapped cheer meter payload in which question, timeout, options, cheerType and programId are
 * required. Each nested Option pairs a description with an image URL, and the last three fields
 * default to null.
 */
internal data class CreateCheerMeterRequest(
    val question: String,
    val timeout: String,
    val options: List<Option>,
    @SerializedName("cheer_type") val cheerType: String,
    @SerializedName("program_id") val programId: String,
    @SerializedName("custom_data") val customData: String? = null,
    @SerializedName("program_date_time") val programDateTime: String? = null,
    @SerializedName("sponsor_ids") val sponsorIds: List<String>? = null
) {
    class Option(
        val description: String,
        @SerializedName("image_url") val imageUrl: String
    )
}
