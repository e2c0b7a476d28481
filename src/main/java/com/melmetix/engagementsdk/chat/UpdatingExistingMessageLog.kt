/*
 * Supplies the fixed text "updating existing message" when invoked.
 */
package com.melmetix.engagementsdk.chat

internal object UpdatingExistingMessageLog : () -> Any {
    override fun invoke() = "updating existing message"
}
