/*
 * Wraps a String as a zero-argument function that returns it unchanged.
 */
package com.melmetix.engagementsdk.chat

internal class DeleteMessageStringLambda(val it: String) : Function0<Any> {
    override fun invoke(): Any {
        return it
    }
}
