/*
 * Wraps a Unit as a zero-argument function that returns its string form, "kotlin.Unit".
 */
package com.melmetix.engagementsdk.chat

internal class ConnectToChatRoomUnitLambda(val it: Unit) : Function0<Any> {
    override fun invoke(): Any {
        return "$it"
    }
}
