/*
 * Request data for a rich post: its content and program, with optional sponsor IDs that default to
 * null.
 */
package com.melmetix.widget

import com.google.gson.annotations.SerializedName

@Suppress("ConstructorParameterNaming")
data class CreateRichPostRequest(
    val content: String,
    @SerializedName("program_id")
    val programId: String,
    @SerializedName("sponsor_ids")
    val sponsorIds: List<String>? = null
)
