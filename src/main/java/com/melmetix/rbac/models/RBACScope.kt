/*
 * Holds a scope record that carries the whole RBACResource object plus a separate resource_key
 * string.
 */
package com.melmetix.rbac.models

import com.google.gson.annotations.SerializedName

/**
 * rbacResource is parsed as a nested JSON object, not an id.
 */
data class RBACScope(
    val id: String,
    val url: String,
    @SerializedName("client_id")
    val clientId: String,
    val rbacResource: RBACResource,
    @SerializedName("resource_key")
    val resourceKey: String,
    @SerializedName("created_at")
    val createdAt: String
)
