package com.melmetix.engagementsdk.chat

import com.google.gson.reflect.TypeToken
import com.melmetix.engagementsdk.chat.data.remote.ImageResource
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope

/**
 * Parses a successful body into an ImageResource; every non-success result throws.
 */
private suspend fun processImageResourceResult(scope: CoroutineScope, networkResult: NetworkResult): ImageResource {
    // Logs the whole result at debug level before any parsing.
    log(CoroutineScope::class.java, LogLevel.Debug) { "$networkResult" }
    // HTTP errors become a MelmeTixException carrying the error body, or a generic message when it
    // is null; network and unknown errors rethrow their own exception; any other result kind
    // throws.
    return when (networkResult) {
        // An empty body is parsed as an empty JSON object
        is NetworkResult.Success -> gson.fromJson<ImageResource>(
            networkResult.data.ifEmpty { "{}" },
            object : TypeToken<ImageResource>() {}.type
        )
        is NetworkResult.Error -> throw when (networkResult) {
            is NetworkResult.Error.HttpError -> MelmeTixException(networkResult.errorBody ?: "Some Error has Occurred")
            is NetworkResult.Error.NetworkError -> networkResult.exception
            is NetworkResult.Error.UnknownError -> networkResult.exception
        }
        else -> throw MelmeTixException("Unknown Error has occurred")
    }
}
