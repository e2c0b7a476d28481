/*
 * Wraps a vote response as a zero-argument function that returns that same instance on every call.
 */
package com.melmetix.engagementsdk.widget.viewModel

import com.melmetix.engagementsdk.core.data.models.VoteResponse

internal class PollViewModelVoteResponseProvider(private val it: VoteResponse) :
    () -> VoteResponse {
    override fun invoke(): VoteResponse {
        return it
    }
}
