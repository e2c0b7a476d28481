/*
 * Supplies the debug message logged when quoting a custom message is refused.
 */
package com.melmetix.engagementsdk.chat

/** Quote validation — custom message. */
internal object CustomMessageQuoteLambda : () -> String {
    override fun invoke(): String = "Not Allowed to quote message on Custom Message"
}
