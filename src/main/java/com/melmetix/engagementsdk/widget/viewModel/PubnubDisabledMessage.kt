/*
 * A function value that always returns a fixed message saying the realtime service is not enabled.
 */
package com.melmetix.engagementsdk.widget.viewModel

internal object PubnubDisabledMessage : () -> Any? {
    override operator fun invoke(): Any {
        return "Pubnub not enabled"
    }
}
