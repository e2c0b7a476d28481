/*
 * Predicate that keeps a chat message unless the session reports it as moderated for this user's
 * id.
 */
package com.melmetix.engagementsdk.chat

import com.melmetix.engagementsdk.MelmeTixProfile
import com.melmetix.engagementsdk.publicapis.MelmeTixChatMessage

internal class ModerationFilter(private val session: ChatSession, private val user: MelmeTixProfile)
    :(MelmeTixChatMessage) -> Boolean{
        override fun invoke(chatMessage: MelmeTixChatMessage): Boolean {
            return !session.isMessageModerated(chatMessage, user.id)
        }
    }
