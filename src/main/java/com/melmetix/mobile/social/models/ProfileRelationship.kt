/*
 * Relationship record parsed by Gson from snake_case JSON, pairing the source and target profiles
 * with their relationship type.
 */
package com.melmetix.mobile.social.models

import com.google.gson.annotations.SerializedName
import com.melmetix.engagementsdk.MelmeTixProfile

/**
 * url stays internal, so code outside this module cannot read it.
 */
data class ProfileRelationship(
    @SerializedName("id") val id: String,
    @SerializedName("url") internal val url: String,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("relationship_type") val profileRelationshipType: ProfileRelationshipType,
    @SerializedName("from_profile") val fromProfile: MelmeTixProfile,
    @SerializedName("to_profile") val toProfile: MelmeTixProfile
)
