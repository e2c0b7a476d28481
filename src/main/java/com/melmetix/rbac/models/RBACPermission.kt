/*
 * Gson model for one RBAC permission. Its creation time is kept as an unparsed string.
 */
package com.melmetix.rbac.models

import com.google.gson.annotations.SerializedName

data class RBACPermission(
    val id: String,
    val name: String,
    val description: String,
    val key: String,
    @SerializedName("created_at")
    val createdAt: String
)
