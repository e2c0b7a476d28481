/*
 * Wraps a text value returned unchanged whenever this function is invoked.
 */
package com.melmetix.engagementsdk.widget.viewModel

internal class LockInteractionSubmitMessage(private val text: String) : () -> Any? {
    override fun invoke(): Any {
        return text
    }
}
