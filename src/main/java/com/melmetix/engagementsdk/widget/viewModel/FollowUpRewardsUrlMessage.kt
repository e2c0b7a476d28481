/*
 * A function value that always returns a fixed message about a null rewards URL.
 */
package com.melmetix.engagementsdk.widget.viewModel

internal object FollowUpRewardsUrlMessage : () -> Any? {
    override operator fun invoke(): Any {
        return "Rewards Url is null"
    }
}
