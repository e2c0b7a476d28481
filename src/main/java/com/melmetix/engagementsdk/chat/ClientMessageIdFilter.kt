/*
 * Matches messages whose clientMessageId equals the given value; a null value matches only null
 * ids.
 */
package com.melmetix.engagementsdk.chat

import com.melmetix.engagementsdk.publicapis.MelmeTixChatMessage

internal class ClientMessageIdFilter(private val clientMessageId: String?): (MelmeTixChatMessage) -> Boolean {
    override fun invoke(message: MelmeTixChatMessage) = message.clientMessageId == clientMessageId
}
