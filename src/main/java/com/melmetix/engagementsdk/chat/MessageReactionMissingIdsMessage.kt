/*
 * Supplies fixed error text for when both message identifiers are null.
 */
package com.melmetix.engagementsdk.chat

internal object MessageReactionMissingIdsMessage : () -> String {
    override fun invoke(): String {
        return "Both message id and message time token are Null"
    }
}
