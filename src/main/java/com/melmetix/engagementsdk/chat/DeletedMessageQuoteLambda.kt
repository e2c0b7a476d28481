/*
 * Supplies the debug message logged when quoting a deleted or unsent message.
 */
package com.melmetix.engagementsdk.chat

/** Quote validation — deleted/unsent message. */
internal object DeletedMessageQuoteLambda : () -> String {
    override fun invoke(): String = "Not Allowed to quote message because the chat message is " +
        "deleted or not yet sent"
}
