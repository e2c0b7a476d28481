/*
 * Supplies a fixed log message for missing real-time messaging setup.
 */
package com.melmetix.engagementsdk.chat

internal object PubNubConfigMissingMessage : () -> Any? {
    override fun invoke(): Any? {
        return "Real time Messaging client is null or config pubnub key is null"
    }
}
