/*
 * Acts as a zero-argument function returning a fixed message for an absent poll resource.
 */
package com.melmetix.engagementsdk.widget.viewModel

internal object PollViewModelResourceMissing : () -> String {
    override fun invoke(): String {
        return "poll resource is null"
    }
}
