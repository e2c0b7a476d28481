/*
 * Supplies fixed text reporting that actions are null, built only on demand.
 */
package com.melmetix.engagementsdk.chat

internal object ActionsNullMessage: () -> String {
    override fun invoke(): String {
        return "actions are null"
    }
}
