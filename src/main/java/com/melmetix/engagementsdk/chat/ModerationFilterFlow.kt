package com.melmetix.engagementsdk.chat

import com.melmetix.engagementsdk.MelmeTixProfile
import com.melmetix.engagementsdk.publicapis.MelmeTixChatMessage

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow that filters chat messages based on their moderation status and the current user's profile.
 *
 * @property upstream The upstream [Flow] of [MelmeTixChatMessage]s.
 * @property session The current [ChatSession].
 * @property user The current user's [MelmeTixProfile].
 */
internal class ModerationFilterFlow(
    private val upstream: Flow<MelmeTixChatMessage>,
    private val session: ChatSession,
    private val user: MelmeTixProfile
) : Flow<MelmeTixChatMessage> {
    /**
     * The user is fixed when the flow is built, while moderation is checked per message as it
     * arrives through the session.
     */
    override suspend fun collect(collector: FlowCollector<MelmeTixChatMessage>) {
        upstream.collect(ModerationFilterCollector(collector, session, user))
    }
}
