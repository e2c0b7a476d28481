/*
 * Chains the chat message flow into (event, id) pairs, filters them with
 * chatMessageTypeFilterFlow, keeps the non-null ids, and feeds them to
 * ChatMessageDeletedCollector.
 */
package com.melmetix.engagementsdk.chat

import com.melmetix.realtime.RealTimeMessagingClient

import kotlinx.coroutines.flow.filterNotNull

internal suspend fun RealTimeMessagingClient.collectMessageDeletes(
    chatSession: ChatSession
) = ChatMessageIdFlow(
    ChatMessageTypeFlow(
        messageClientFlow.chatMessageFlow()
    ).chatMessageTypeFilterFlow()
).filterNotNull()
    .collect(ChatMessageDeletedCollector(chatSession))
