/*
 * Builds a log message from the widget voting URL and vote id, ending with a comma.
 */
package com.melmetix.engagementsdk.widget.viewModel

/**
 * Used for logging purposes only
 */
internal class VoteAsyncLogMessage(
    private val widgetVotingUrl: String,
    private val voteId: String,
) : () -> String {

    override fun invoke(): String {
        return "WVU: $widgetVotingUrl, VoteId:$voteId, "
    }
}
