/*
 * Matches messages whose id, lowercased with the default locale, is in deletedMessages, so stored
 * ids must be lowercase.
 */
package com.melmetix.engagementsdk.chat

import com.melmetix.engagementsdk.publicapis.MelmeTixChatMessage
import java.util.Locale

internal class RefreshDeletedMessageFilter(private val deletedMessages: ArrayList<String>): (MelmeTixChatMessage) -> Boolean {
    override fun invoke(message: MelmeTixChatMessage)= deletedMessages.contains(message.id?.lowercase(Locale.getDefault()))
}
