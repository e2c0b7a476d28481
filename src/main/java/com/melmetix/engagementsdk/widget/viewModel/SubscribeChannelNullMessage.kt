/*
 * A function value that always returns a fixed message about a null subscribe channel.
 */
package com.melmetix.engagementsdk.widget.viewModel

internal object SubscribeChannelNullMessage : () -> Any? {
    override fun invoke(): Any {
        return "subscribeChannel is null"
    }
}
