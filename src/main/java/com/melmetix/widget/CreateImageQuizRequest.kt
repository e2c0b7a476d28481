/*
 * Holds the fields sent to create an image quiz; Gson writes the annotated properties under their
 * snake_case keys, and the optional ones default to null.
 */
package com.melmetix.widget

import com.google.gson.annotations.SerializedName

@Suppress("ConstructorParameterNaming")
data class CreateImageQuizRequest(
    val question: String,
    val choices: List<Choice>,
    val timeout: String,
    @SerializedName("program_id")
    val programId: String,
    @SerializedName("custom_data")
    val customData: String? = null,
    @SerializedName("program_date_time")
    val programDateTime: String? = null,
    @SerializedName("sponsor_ids")
    val sponsorIds: List<String>? = null
) {

    /**
     * One answer option, serialized inside choices with its image URL and is_correct flag.
     */
    @Suppress("ConstructorParameterNaming")
    class Choice(
        val description: String,
        @SerializedName("is_correct")
        val isCorrect: Boolean,
        @SerializedName("image_url")
        val imageUrl: String
    )
}
