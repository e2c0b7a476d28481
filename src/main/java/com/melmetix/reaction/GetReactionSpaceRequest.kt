/*
 * Lookup request: the space ID and target group ID default to null; pagination is required.
 */
package com.melmetix.reaction

import com.melmetix.engagementsdk.chat.data.remote.MelmeTixPagination

data class GetReactionSpaceRequest(
    val reactionSpaceId: String? = null,
    val targetGroupId: String? = null,
    val melmeTixPagination: MelmeTixPagination,
)
