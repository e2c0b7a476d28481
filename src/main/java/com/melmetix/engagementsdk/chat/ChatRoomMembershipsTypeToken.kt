/*
 * Captures the generic type of a paginated chat room membership response, so Gson can deserialize
 * that response at runtime.
 */
package com.melmetix.engagementsdk.chat

import com.google.gson.reflect.TypeToken
import com.melmetix.engagementsdk.chat.data.remote.ChatRoomMembership
import com.melmetix.utils.PaginationResponse

class ChatRoomMembershipsTypeToken : TypeToken<PaginationResponse<ChatRoomMembership>>()
