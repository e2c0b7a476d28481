/*
 * A no-argument function object that returns one fixed message string.
 */
package com.melmetix.engagementsdk.widget.viewModel

object PubnubNotEnabledMessage : () -> Any? {
    override fun invoke(): String {
        return "Pubnub not enabled"
    }

}
