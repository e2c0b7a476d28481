/*
 * Watches the session's idle flow; on each idle signal, marks the chat unloaded when no room is
 * current, otherwise empties the displayed messages and completes loading.
 */
package com.melmetix.engagementsdk.chat

internal suspend fun collectSessionIdle(
    session: MelmeTixChatSession,
    model: ChatViewModel,
) =
    (session as ChatSession).chatSessionIdleFlow.collect { idle ->
        if (idle) {
            if (session.currentChatRoomFlow.value == null) {
                model.chatLoaded = false
            } else {
                // Clear the displayed chat messages
                model.displayChatMessages(
                    emptyList(),
                    model.currentProfileOnce().id,
                )
                model.loadingCompleted()
            }
        }
    }
