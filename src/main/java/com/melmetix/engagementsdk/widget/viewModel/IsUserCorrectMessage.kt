/*
 * A function value that always returns a fixed message about null correct votes.
 */
package com.melmetix.engagementsdk.widget.viewModel

internal object IsUserCorrectMessage : () -> Any? {
    override fun invoke(): Any {
        return "correct votes are null"
    }
}
