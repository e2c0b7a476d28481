/*
 * Relationship type record parsed by Gson from snake_case JSON and nested inside each
 * ProfileRelationship.
 */
package com.melmetix.mobile.social.models

import com.google.gson.annotations.SerializedName

/**
 * url is internal, so it cannot be read outside this module.
 */
data class ProfileRelationshipType(
    @SerializedName("id") val id: String,
    @SerializedName("url") internal val url: String,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("client_id") val clientId: String,
    @SerializedName("name") val name: String,
    @SerializedName("key") val key: String
)
