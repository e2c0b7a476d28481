package com.melmetix.engagementsdk.chat

import com.melmetix.engagementsdk.MelmeTixProfile
import com.melmetix.engagementsdk.publicapis.MelmeTixChatMessage

import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that filters out messages moderated for the current user before passing them to the [downstream] collector.
 * @param downstream The downstream [FlowCollector].
 * @param session The [ChatSession] that this collector is associated with.
 * @param user The [MelmeTixProfile] of the current user.
 */
internal class ModerationFilterCollector(
    private val downstream: FlowCollector<MelmeTixChatMessage>,
    private val session: ChatSession,
    private val user: MelmeTixProfile
) : FlowCollector<MelmeTixChatMessage> {
    override suspend fun emit(value: MelmeTixChatMessage) {
        // The check runs once, at emit time, so a message moderated after it was passed on is
        // never retracted here.
        if (!session.isMessageModerated(value, user.id)) {
            downstream.emit(value)
        }
    }
}
