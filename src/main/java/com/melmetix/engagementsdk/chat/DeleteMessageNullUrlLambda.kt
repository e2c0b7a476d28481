/*
 * Singleton zero-argument function that returns a fixed message saying the chat room message URL
 * is null.
 */
package com.melmetix.engagementsdk.chat

internal object DeleteMessageNullUrlLambda : Function0<Any> {
    override fun invoke(): Any {
        return "Chat Room message Url is Null"
    }
}
