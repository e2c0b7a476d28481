/*
 * Request body for assigning a role. Gson serializes the fields under snake_case keys.
 */
package com.melmetix.rbac.models

import com.google.gson.annotations.SerializedName

/**
 * All four fields are required and non-null.
 */
data class AssignRoleRequestOptions(
    @SerializedName("profile_id") val profileId: String,
    @SerializedName("role_key") val roleKey: String,
    @SerializedName("resource_kind") val resourceKind: String,
    @SerializedName("resource_key") val resourceKey: String,
)
