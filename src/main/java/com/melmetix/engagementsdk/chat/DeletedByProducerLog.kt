/*
 * Returns fixed text saying the producer deleted the message.
 */
package com.melmetix.engagementsdk.chat

internal object DeletedByProducerLog : () -> Any {
    override fun invoke() = "the message is deleted by producer"
}
