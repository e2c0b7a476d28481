/*
 * Fetches one chat room by id and parses it into a ChatRoom. The SDK configuration in the pair's
 * second element turns the id into a URL. The request goes through the client's network API and
 * the raw result is logged. On the Default dispatcher, a success body is then parsed with Gson and
 * error results are thrown as exceptions.
 */
package com.melmetix.engagementsdk.chat

import com.google.gson.reflect.TypeToken
import com.melmetix.common.model.SdkConfiguration
import com.melmetix.engagementsdk.MelmeTixProfile
import com.melmetix.engagementsdk.chat.data.remote.ChatRoom
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class GetChatRoomRequest(
    private val id: String,
    private val client: InternalMelmeTixChatClient,
) {
    suspend operator fun invoke(appConfigAndUserProfile: Pair<MelmeTixProfile, SdkConfiguration>): ChatRoom {
        // An empty id fails here, before any URL is built or any request is sent.
        if (id.isEmpty()) {
            throw MelmeTixException("ChatRoom Id cannot be Empty")
        }
        val chatUrl =
            appConfigAndUserProfile.second.getChatRoomUrlFromTemplate(id)

        val result =
            client.networkApiClient.get(chatUrl)
        log(NetworkResult::class.java, LogLevel.Debug) {
            "Process Result: $result"
        }

        // Parsing and error mapping run on Dispatchers.Default, and the parsed room or the thrown
        // exception passes back to the caller.
        return withContext(Dispatchers.Default) {
            log(CoroutineScope::class.java, LogLevel.Debug) {
                "Type: ${ChatRoom::class} , network Result: $result "
            }
            when (result) {
                is NetworkResult.Success -> {
                    // An empty body becomes "{}", so Gson returns an empty ChatRoom object rather
                    // than null.
                    gson.fromJson<ChatRoom>(
                        result.data.ifEmpty { "{}" },
                        object : TypeToken<ChatRoom>() {}.type,
                    )
                }
                is NetworkResult.Error -> {
                    // Uses the same mapping as the profile deletion processor: HTTP errors wrap
                    // the error body, or a generic message when there is none, and other errors
                    // rethrow their own exception.
                    throw when (result) {
                        is NetworkResult.Error.HttpError -> {
                            MelmeTixException(result.errorBody ?: "Some Error has Occurred")
                        }
                        is NetworkResult.Error.NetworkError -> {
                            result.exception
                        }
                        is NetworkResult.Error.UnknownError -> {
                            result.exception
                        }
                    }
                }
                else -> {
                    throw MelmeTixException("Unknown Error has occurred")
                }
            }
        }
    }
}
