/*
 * Returns fixed text saying deletion is impossible until chat loads.
 */
package com.melmetix.engagementsdk.chat

internal object DeleteChatMessageNotLoadedLog : () -> Any {
    override fun invoke() = "Unable to perform delete as Chat is not loaded yet"
}
