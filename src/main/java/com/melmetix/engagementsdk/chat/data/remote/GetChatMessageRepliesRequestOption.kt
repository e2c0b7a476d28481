/*
 * Options for requesting replies to a parent message; limit defaults to 20.
 */
package com.melmetix.engagementsdk.chat.data.remote

data class GetChatMessageRepliesRequestOption(
    val limit: Int = 20,
    val parentMessageId: String
)
