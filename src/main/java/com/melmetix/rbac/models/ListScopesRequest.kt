/*
 * Optional resource filter used when listing RBAC scopes.
 */
package com.melmetix.rbac.models

import com.google.gson.annotations.SerializedName

data class ListScopesRequest(
    @SerializedName("resource_id") val resourceId: String? = null
)
