package com.melmetix.widget

import com.google.gson.annotations.SerializedName

internal data class CreateAlertRequest(
    val timeout: String,
    val title: String?,
    val text: String?,
    @SerializedName("image_url") val imageURL: String?,
    @SerializedName("link_label") val linkLabel: String?,
    @SerializedName("link_url") val linkURL: String?,
    @SerializedName("custom_data") val customData: String? = null,
    @SerializedName("program_id") val programId: String,
    @SerializedName("program_date_time") val programDateTime: String? = null,
    @SerializedName("sponsor_ids") val sponsorIds: List<String>? = null
)
