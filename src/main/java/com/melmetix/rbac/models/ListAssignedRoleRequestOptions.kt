/*
 * Optional filters for listing role assignments. Either field may stay null.
 */
package com.melmetix.rbac.models

import com.google.gson.annotations.SerializedName

data class ListAssignedRoleRequestOptions(
    @SerializedName("profile_id") val profileId: String? = null,
    @SerializedName("resource_key") val resourceKey: String? = null
)
