/*
 * Acts as a zero-argument function returning a fixed message for an absent current widget type.
 */
package com.melmetix.engagementsdk.widget.viewModel

internal object PollViewModelWidgetTypeMissing : () -> String {
    override fun invoke(): String {
        return "Current widget type is null"
    }
}
