package com.melmetix.engagementsdk.widget.viewModel

/**
 * Singleton log-message supplier returning the same fixed text each call.
 */
object SubscribeChannelNullMessage : () -> Any? {
    override fun invoke(): String {
        return "subscribeChannel is null"
    }
}
