/*
 * Wraps an ErrorDetails as a zero-argument function that returns it unchanged.
 */
package com.melmetix.engagementsdk.chat

import com.melmetix.common.ErrorDetails

internal class ConnectToChatRoomErrorLambda(val it: ErrorDetails) : Function0<Any> {
    override fun invoke(): Any {
        return it
    }
}
