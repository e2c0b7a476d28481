/*
 * Turns a network result into a BlockedInfo: success bodies are deserialized with the shared Gson
 * instance, and each error kind is thrown as an exception.
 */
package com.melmetix.common.clients

import com.google.gson.reflect.TypeToken
import com.melmetix.common.model.BlockedInfo
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope

internal fun parseBlockedInfo(
    result: NetworkResult,
): BlockedInfo {
    // Logs at debug level under the CoroutineScope class tag, with the message passed as a lambda.
    log(CoroutineScope::class.java, LogLevel.Debug) { "Type: ${BlockedInfo::class} , network Result: $result " }
    when (result) {
        is NetworkResult.Success -> {
            // An empty body is parsed as an empty JSON object
            return gson.fromJson<BlockedInfo>(result.data.ifEmpty { "{}" },
                object : TypeToken<BlockedInfo>() {}.type)
        }
        is NetworkResult.Error -> {
            // HTTP errors become a MelmeTixException carrying the error body. Network and unknown
            // errors rethrow their own exception.
            throw  when (result) {
                is NetworkResult.Error.HttpError -> {
                    // A null error body falls back to a fixed generic message.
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
    }
    // Both branches above return or throw, so control reaches here only for a result that is
    // neither Success nor Error.
    throw MelmeTixException("Unknown Error has occurred")
}
