/*
 * Creates and fetches video rooms over the network and hands the parsed VideoRoom to a caller's
 * callback. Both methods run inside safeCallBack, which gives them a pair holding the current
 * profile (first) and the SDK configuration (second). The profile supplies the access token, and
 * the configuration supplies the endpoint. Each method makes one network call, logs the raw
 * result, then switches to Dispatchers.Default to turn it into a VideoRoom or throw an exception.
 */
package com.melmetix.engagementsdk.video

import com.google.gson.reflect.TypeToken
import com.melmetix.BaseClient
import com.melmetix.common.model.SdkConfiguration
import com.melmetix.engagementsdk.MelmeTixProfile
import com.melmetix.engagementsdk.video.model.VideoRoom
import com.melmetix.network.NetworkApiClient
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.serialization.toJsonString
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.Once
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InternalMelmeTixVideoClient(
    configurationOnce: Once<SdkConfiguration>,
    currentProfileOnce: Once<MelmeTixProfile>,
    uiScope: CoroutineScope,
    sdkScope: CoroutineScope,
    private val networkApiClient: NetworkApiClient
) : BaseClient(configurationOnce, currentProfileOnce, sdkScope, uiScope), MelmeTixVideoClient {

    /**
     * Posts the request serialized to JSON at the configured videoRoomUrl. The VideoRoom returned
     * by the inner block is the work's result.
     */
    override fun createVideoRoom(
        request: CreateVideoRoomRequest,
        melmeTixCallback: (VideoRoom?, String?) -> Unit
    ) {
        melmeTixCallback.safeCallBack { pair ->
            val config = pair.second
            val userProfile = pair.first
            val result = networkApiClient.post(
                url = config.videoRoomUrl, data = request.toJsonString(),
                accessToken = userProfile.accessToken
            )
            log(NetworkResult::class.java, LogLevel.Debug) { "Process Result: $result" }
            // Parse the response off the calling thread; errors are rethrown to the callback
            withContext(Dispatchers.Default) {
                log(CoroutineScope::class.java, LogLevel.Debug) {
                    "Type: ${VideoRoom::class} , network Result: $result "
                }
                // HttpError becomes a MelmeTixException carrying the error body, or a fixed
                // message when the body is null. NetworkError and UnknownError rethrow their own
                // exception. The else branch covers any other NetworkResult subtype.
                when (result) {
                    is NetworkResult.Success -> {
                        // Gson returns null for an empty string, so an empty success body is
                        // swapped for "{}". For example, a success with no body still yields a
                        // VideoRoom, with default or absent fields rather than null.
                        val data = result.data.ifEmpty { "{}" }
                        val videoRoom: VideoRoom =
                            gson.fromJson(data, object : TypeToken<VideoRoom>() {}.type)
                        videoRoom
                    }
                    is NetworkResult.Error -> throw when (result) {
                        is NetworkResult.Error.HttpError ->
                            MelmeTixException(result.errorBody ?: "Some Error has Occurred")
                        is NetworkResult.Error.NetworkError -> result.exception
                        is NetworkResult.Error.UnknownError -> result.exception
                    }
                    else -> throw MelmeTixException("Unknown Error has occurred")
                }
            }
        }
    }

    override fun getVideoRoom(id: String, melmeTixCallback: (VideoRoom?, String?) -> Unit) {
        melmeTixCallback.safeCallBack { pair ->
            val config = pair.second
            // Every occurrence of {video_room_id} is replaced with id exactly as given. For
            // example, a template ending in /rooms/{video_room_id} with id "42" ends in /rooms/42.
            val templateUrl = config.videoRoomDetailUrlTemplate.replace("{video_room_id}", id)
            val userProfile = pair.first
            val result = networkApiClient.get(
                url = templateUrl,
                accessToken = userProfile.accessToken
            )
            log(NetworkResult::class.java, LogLevel.Debug) { "Process Result: $result" }
            // Parse the response off the calling thread; errors are rethrown to the callback
            withContext(Dispatchers.Default) {
                log(CoroutineScope::class.java, LogLevel.Debug) {
                    "Type: ${VideoRoom::class} , network Result: $result "
                }
                // Same mapping as in createVideoRoom, so a change to parsing or error handling
                // must be made in both methods to keep them consistent.
                when (result) {
                    is NetworkResult.Success -> {
                        val data = result.data.ifEmpty { "{}" }
                        val videoRoom: VideoRoom =
                            gson.fromJson(data, object : TypeToken<VideoRoom>() {}.type)
                        videoRoom
                    }
                    is NetworkResult.Error -> throw when (result) {
                        is NetworkResult.Error.HttpError ->
                            MelmeTixException(result.errorBody ?: "Some Error has Occurred")
                        is NetworkResult.Error.NetworkError -> result.exception
                        is NetworkResult.Error.UnknownError -> result.exception
                    }
                    else -> throw MelmeTixException("Unknown Error has occurred")
                }
            }
        }
    }
}
