/*
 * Acts as a zero-argument function returning a fixed message for when Pubnub is not enabled.
 */
package com.melmetix.engagementsdk.widget.viewModel

internal object PollViewModelPubnubDisabled : () -> String {
    override fun invoke(): String {
        return "Pubnub not enabled"
    }
}
