/*
 * Identifies the single social relationship to delete by its id.
 */
package com.melmetix.mobile.social.models

data class DeleteProfileRelationshipsRequestParams(
    val socialRelationshipId: String
)
