/*
 * Builds "body-vote-" followed by the list's string form each time it is invoked.
 */
package com.melmetix.engagementsdk.widget.viewModel

internal class LockInVoteBodyMessage(private val body: ArrayList<Map<String,Any?>>) : () -> Any? {
    override fun invoke(): Any {
        return "body-vote-${body}"
    }
}
