/*
 * Request body for linking one profile to another by relationship type, serialized by Gson under
 * snake_case keys.
 */
package com.melmetix.mobile.social.models

import com.google.gson.annotations.SerializedName

class CreateProfileRelationshipRequestParams(
    @SerializedName("from_profile_id")
    val fromProfileId: String,
    @SerializedName("relationship_type_key")
    val relationshipTypeKey: String,
    @SerializedName("to_profile_id")
    val toProfileId: String
) {
    /**
     * Set after construction; reading it before assignment throws.
     */
    @SerializedName("client_id")
    lateinit var clientId: String
}
