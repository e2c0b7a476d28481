/*
 * Request data for a text ask. Prompt and confirmationMessage are nullable but have no default, so
 * callers must pass them, even as null, while the last three fields default to null.
 */
package com.melmetix.widget

import com.google.gson.annotations.SerializedName

@Suppress("ConstructorParameterNaming")
data class CreateTextAskRequest(
    val timeout: String,
    val title: String,
    val prompt: String?,
    @SerializedName("confirmation_message")
    val confirmationMessage: String?,
    @SerializedName("program_id")
    val programId: String,
    @SerializedName("custom_data")
    val customData: String? = null,
    @SerializedName("program_date_time")
    val programDateTime: String? = null,
    @SerializedName("sponsor_ids")
    val sponsorIds: List<String>? = null
)
