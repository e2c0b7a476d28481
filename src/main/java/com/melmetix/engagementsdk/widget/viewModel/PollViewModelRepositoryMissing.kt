/*
 * Acts as a zero-argument function returning a fixed message for an absent widget interaction
 * repository.
 */
package com.melmetix.engagementsdk.widget.viewModel

internal object PollViewModelRepositoryMissing : () -> String {
    override fun invoke(): String {
        return "widget interaction repository is null"
    }
}
