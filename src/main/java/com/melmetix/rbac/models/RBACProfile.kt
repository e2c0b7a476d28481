/*
 * Gson model for an RBAC profile, with snake_case JSON keys mapped to camelCase fields.
 */
package com.melmetix.rbac.models

import com.google.gson.annotations.SerializedName

/**
 * The custom id and custom data fields are declared nullable.
 */
data class RBACProfile(
    val id: String,
    val url: String,
    @SerializedName("created_at")
    val createdAt: String,
    val nickname: String,
    @SerializedName("custom_id")
    val customId: String? = null,
    @SerializedName("custom_data")
    val customData: String? = null
)
