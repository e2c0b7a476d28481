/*
 * Request data: an optional name, a required target group ID and a list of pack IDs.
 */
package com.melmetix.reaction

data class CreateReactionSpaceRequest(
    val name: String?,
    val targetGroupId: String,
    val reactionsPackIds: List<String>,
)
