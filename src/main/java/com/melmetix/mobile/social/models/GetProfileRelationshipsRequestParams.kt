package com.melmetix.mobile.social.models

/**
 * Optional filters for listing profile relationships; each defaults to null when omitted.
 */
data class GetProfileRelationshipsRequestParams(
    val fromProfileId: String? = null,
    val relationshipTypeKey: String? = null,
    val toProfileId: String? = null
)
