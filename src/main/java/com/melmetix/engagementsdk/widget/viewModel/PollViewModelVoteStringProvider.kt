/*
 * Wraps a string as a zero-argument function that returns it unchanged on every call.
 */
package com.melmetix.engagementsdk.widget.viewModel

internal class PollViewModelVoteStringProvider(private val cId: String) : () -> String {
    override fun invoke(): String {
        return cId
    }
}
