/*
 * Gson body for creating a text quiz whose choices each state whether they are correct.
 */
package com.melmetix.widget

import com.google.gson.annotations.SerializedName

data class CreateTextQuizRequest(
    val question: String,
    val choices: List<Choice>,
    val timeout: String,
    @SerializedName("program_id") val programId: String,
    @SerializedName("custom_data") val customData: String? = null,
    @SerializedName("program_date_time") val programDateTime: String? = null,
    @SerializedName("sponsor_ids") val sponsorIds: List<String>? = null
) {
    /**
     * Sent as is_correct; nothing here limits how many choices are marked correct.
     */
    class Choice(
        val description: String,
        @SerializedName("is_correct") val isCorrect: Boolean
    )
}
