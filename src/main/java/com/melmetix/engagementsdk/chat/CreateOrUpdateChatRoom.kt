/*
 * Creates a chat room with a POST or updates one with a PUT, then turns the network result into a
 * ChatRoom. A null or empty chatRoomId means create, sent to the configured create URL. Any other
 * id fills the room URL template. Both requests send the same JSON body of title, visibility and
 * token gates, authorised by the profile's access token. Parsing and error mapping run on the
 * Default dispatcher after the request returns, and any failure is thrown rather than returned.
 */
package com.melmetix.engagementsdk.chat

import com.google.gson.reflect.TypeToken
import com.melmetix.common.model.SdkConfiguration
import com.melmetix.engagementsdk.MelmeTixProfile
import com.melmetix.engagementsdk.chat.data.remote.ChatRoom
import com.melmetix.engagementsdk.chat.data.remote.ChatRoomTokenGate
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.serialization.toJsonString
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun InternalMelmeTixChatClient.createOrUpdateChatRoom(
    userInfo: Pair<MelmeTixProfile, SdkConfiguration>,
    chatRoomId: String?,
    title: String,
    visibility: Visibility,
    tokenGates: List<ChatRoomTokenGate>
): ChatRoom {
    // For example, a chatRoomId of null or "" takes the POST branch, while "abc" takes the PUT
    // branch with "abc" placed in the URL template.
    val processResult: NetworkResult = if (chatRoomId.isNullOrEmpty()) {
        this.networkApiClient.post(
            userInfo.second.createChatRoomUrl,
            ChatRoomRequest(title, visibility, tokenGates).toJsonString(),
            userInfo.first.accessToken
        )
    } else {
        this.networkApiClient.put(
            userInfo.second.getChatRoomUrlFromTemplate(chatRoomId),
            ChatRoomRequest(title, visibility, tokenGates).toJsonString(),
            userInfo.first.accessToken
        )
    }
    // This is logged before any parsing, so failed results also appear in the debug log.
    log(NetworkResult::class.java, LogLevel.Debug) {
        "Process Result: $processResult"
    }
    // Exceptions thrown inside this block reach the caller of createOrUpdateChatRoom.
    return withContext(Dispatchers.Default) {
        log(CoroutineScope::class.java, LogLevel.Debug) {
            "Type: ${ChatRoom::class}" + " , " + "network Result: $processResult "
        }
        // A Success is the only branch that returns a value; every other result throws.
        when (processResult) {
            is NetworkResult.Success -> {
                // An empty body is parsed as an empty JSON object
                gson.fromJson<ChatRoom>(
                    processResult.data.ifEmpty { "{}" }, object : TypeToken<ChatRoom>() {}.type
                )
            }

            is NetworkResult.Error -> {
                // HTTP errors become a MelmeTixException with the error body, or a fallback
                // message when the body is null. Network and unknown errors are rethrown
                // unchanged.
                val exception = when (processResult) {
                    is NetworkResult.Error.HttpError ->
                        MelmeTixException(
                            (processResult as? NetworkResult.Error.HttpError)?.errorBody
                                ?: "Some Error has Occurred"
                        )

                    is NetworkResult.Error.NetworkError -> processResult.exception
                    is NetworkResult.Error.UnknownError -> processResult.exception
                }
                throw exception
            }
            else -> {
                // Reached only by a NetworkResult that is neither a Success nor an Error.
                throw MelmeTixException("Unknown Error has occurred")
            }
        }
    }
}
