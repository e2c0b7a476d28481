/*
 * Supplies the fixed text "adding new message" when invoked as a function.
 */
package com.melmetix.engagementsdk.chat

internal object AddingNewMessageLog : () -> Any {
    override fun invoke() = "adding new message"
}
