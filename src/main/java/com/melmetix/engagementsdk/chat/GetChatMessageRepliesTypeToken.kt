/*
 * Gson TypeToken for PaginationResponse of PubnubChatMessage, so the generic element type is kept
 * for deserialization.
 */
package com.melmetix.engagementsdk.chat

import com.google.gson.reflect.TypeToken
import com.melmetix.engagementsdk.chat.data.remote.PubnubChatMessage
import com.melmetix.utils.PaginationResponse

class GetChatMessageRepliesTypeToken : TypeToken<PaginationResponse<PubnubChatMessage>>()
