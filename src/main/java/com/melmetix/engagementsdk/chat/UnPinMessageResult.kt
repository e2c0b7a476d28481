/*
 * Turns a NetworkResult into a MelmeTixEmptyResponse, logging the result first. A success body is
 * parsed as JSON. Any error variant is thrown.
 */
package com.melmetix.engagementsdk.chat

import com.google.gson.reflect.TypeToken
import com.melmetix.engagementsdk.publicapis.MelmeTixEmptyResponse
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope

internal fun processUnPinMessageResult(networkResult: NetworkResult): MelmeTixEmptyResponse {
    log(CoroutineScope::class.java, LogLevel.Debug) { "Type: ${MelmeTixEmptyResponse::class} , network Result: $networkResult " }
    // An HttpError becomes a MelmeTixException carrying errorBody, or a generic message when
    // errorBody is null. NetworkError and UnknownError rethrow the exception they hold.
    when (networkResult) {
        is NetworkResult.Success -> {
            // Many success responses may carry no body. Mapping "" to "{}" makes gson return an
            // empty instance rather than null.
            val data = networkResult.data.ifEmpty { "{}" }
            return if (MelmeTixEmptyResponse::class == String::class) {
                @Suppress("UNCHECKED_CAST")
                data as MelmeTixEmptyResponse
            } else {
                gson.fromJson(data, object : TypeToken<MelmeTixEmptyResponse>() {}.type)
            }
        }
        is NetworkResult.Error -> throw when (networkResult) {
            is NetworkResult.Error.HttpError -> MelmeTixException(networkResult.errorBody ?: "Some Error has Occurred")
            is NetworkResult.Error.NetworkError -> networkResult.exception
            is NetworkResult.Error.UnknownError -> networkResult.exception
        }
    }
    throw MelmeTixException("Unknown Error has occurred")
}
