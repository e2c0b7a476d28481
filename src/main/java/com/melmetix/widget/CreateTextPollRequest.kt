/*
 * Gson body for creating a text poll; annotated properties take snake_case JSON keys.
 */
package com.melmetix.widget

import com.google.gson.annotations.SerializedName

data class CreateTextPollRequest(
    val question: String,
    val options: List<Option>,
    val timeout: String,
    @SerializedName("program_id") val programId: String,
    @SerializedName("custom_data") val customData: String? = null,
    @SerializedName("program_date_time") val programDateTime: String? = null,
    @SerializedName("sponsor_ids") val sponsorIds: List<String>? = null
) {
    /**
     * Options hold only display text, with no correctness flag.
     */
    class Option(
        val description: String
    )
}
