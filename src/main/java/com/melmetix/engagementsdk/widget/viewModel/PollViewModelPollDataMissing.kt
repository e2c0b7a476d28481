/*
 * Acts as a zero-argument function returning a fixed message for absent poll data.
 */
package com.melmetix.engagementsdk.widget.viewModel

internal object PollViewModelPollDataMissing : () -> String {
    override fun invoke(): String {
        return "poll data is null"
    }
}
