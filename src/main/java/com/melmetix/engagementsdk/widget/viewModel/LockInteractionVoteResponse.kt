/*
 * Wraps a vote response so that invoking this function returns that same response object.
 */
package com.melmetix.engagementsdk.widget.viewModel

import com.melmetix.engagementsdk.core.data.models.VoteResponse

internal class LockInteractionVoteResponse(private val response: VoteResponse) : () -> Any? {
    override fun invoke(): Any {
        return response
    }
}
