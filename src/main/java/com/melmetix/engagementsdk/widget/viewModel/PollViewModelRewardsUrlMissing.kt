/*
 * Acts as a zero-argument function returning a fixed message for an absent rewards URL.
 */
package com.melmetix.engagementsdk.widget.viewModel

internal object PollViewModelRewardsUrlMissing : () -> String {
    override fun invoke(): String {
        return "Rewards Url is null"
    }
}
