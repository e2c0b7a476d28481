/*
 * Turns a network result into a MelmeTixProfile or throws, and logs the result at debug level
 * first.
 */
package com.melmetix.common.clients

import com.google.gson.reflect.TypeToken
import com.melmetix.engagementsdk.MelmeTixProfile
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope

internal fun processChatNicknameResult(networkResult: NetworkResult): MelmeTixProfile {
        log(CoroutineScope::class.java, LogLevel.Debug) {
            "Type: ${MelmeTixProfile::class} , network Result: $networkResult "
        }

        // A success body is parsed by Gson. An HTTP error becomes a MelmeTixException carrying the
        // error body or a fallback text. Network and unknown errors rethrow their own exception.
        return when (networkResult) {
            is NetworkResult.Success -> {
                // An empty body is parsed as an empty JSON object
                val body: String = networkResult.data.ifEmpty { "{}" }
                // The anonymous TypeToken subclass keeps MelmeTixProfile as the runtime target
                // type.
                gson.fromJson<MelmeTixProfile>(body, object : TypeToken<MelmeTixProfile>() {}.type)
            }
            is NetworkResult.Error -> {
                throw when (networkResult) {
                    is NetworkResult.Error.HttpError -> MelmeTixException(networkResult.errorBody ?: "Some Error has Occurred")
                    is NetworkResult.Error.NetworkError -> networkResult.exception
                    is NetworkResult.Error.UnknownError -> networkResult.exception
                }
            }
            else -> {
                // Reached for any NetworkResult that is neither Success nor Error.
                throw MelmeTixException("Unknown Error has occurred")
            }
        }
    }
