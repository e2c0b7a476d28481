/*
 * Lazily builds a log line containing the network result's string form, evaluated only when the
 * message is requested.
 */
package com.melmetix.engagementsdk.chat

import com.melmetix.network.NetworkResult

internal class UpdateChatRoomInviteProcessResultMessage(
    private val networkResult: NetworkResult
) : () -> String? {
    override fun invoke(): String? {
        return "Process Result: $networkResult"
    }
}
