/*
 * Turns the network result of a widget list request into a parsed response, throwing instead of
 * returning on any error.
 */
package com.melmetix.engagementsdk

import com.google.gson.reflect.TypeToken
import com.melmetix.engagementsdk.widget.data.models.PublishedWidgetListResponse
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope

internal fun processWidgetListResult(networkResult: NetworkResult): PublishedWidgetListResponse {
    log(CoroutineScope::class.java, LogLevel.Debug) { "Type: ${PublishedWidgetListResponse::class} , network Result: $networkResult " }
    return when (networkResult) {
        is NetworkResult.Success -> gson.fromJson(networkResult.data.ifEmpty { "{}" }, object : TypeToken<PublishedWidgetListResponse>() {}.type)
        is NetworkResult.Error -> when (networkResult) {
            is NetworkResult.Error.HttpError -> throw MelmeTixException(networkResult.errorBody ?: "Some Error has Occurred")
            is NetworkResult.Error.NetworkError -> throw networkResult.exception
            is NetworkResult.Error.UnknownError -> throw networkResult.exception
        }
        else -> {
            throw MelmeTixException("Unknown Error has occurred")
        }
    }
}
