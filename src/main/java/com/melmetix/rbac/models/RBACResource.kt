/*
 * Holds a resource record read from JSON by Gson, where @SerializedName maps snake_case keys onto
 * camelCase properties.
 */
package com.melmetix.rbac.models

import com.google.gson.annotations.SerializedName

data class RBACResource(
    val id: String,
    val url: String,
    val name: String,
    val description: String,
    val kind: String,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("scopes_url")
    val scopesUrl: String
)
