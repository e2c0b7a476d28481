/*
 * Acts as a zero-argument function returning a fixed message when a vote count matches no option.
 */
package com.melmetix.engagementsdk.widget.viewModel

internal object PollViewModelVoteCountNoOptionSecond : () -> String {
    override fun invoke(): String {
        return "no option found"
    }
}
