/*
 * Holds a role record read by Gson, including the list of permissions the role carries and its
 * active flag.
 */
package com.melmetix.rbac.models

import com.google.gson.annotations.SerializedName

data class RBACRole(
    val id: String,
    val url: String,
    val name: String,
    @SerializedName("client_id")
    val clientId: String,
    val description: String,
    val key: String,
    val rbacPermissions: List<RBACPermission>,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("is_active")
    val isActive: Boolean
)
