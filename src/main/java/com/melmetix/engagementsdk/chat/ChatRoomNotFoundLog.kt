/*
 * Singleton function object that returns the same fixed chat-room-not-found message on every call.
 */
package com.melmetix.engagementsdk.chat

internal object ChatRoomNotFoundLog : () -> String {
    override fun invoke(): String {
        return "ChatRoom Not Found"
    }
}
