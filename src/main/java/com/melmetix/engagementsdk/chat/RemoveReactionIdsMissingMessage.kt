/*
 * Lazily produces the fixed error text naming both missing reaction identifiers.
 */
package com.melmetix.engagementsdk.chat

private object RemoveReactionIdsMissingMessage : Function0<String> {
    override fun invoke(): String {
        return "Both User Reaction Id and PubnubActionToken are null"
    }
}
