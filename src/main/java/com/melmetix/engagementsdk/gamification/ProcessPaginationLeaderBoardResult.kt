/*
 * Turns a network result into a PaginationResponse of T. A success body is parsed by the shared
 * Gson through a TypeToken, and an empty body is read as "{}". Any error is thrown rather than
 * returned.
 */
package com.melmetix.engagementsdk.gamification

import com.google.gson.reflect.TypeToken
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.PaginationResponse
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope

/**
 * T is reified in an inline function so the TypeToken carries the real element type instead of an
 * erased one.
 */
internal inline fun <reified T> CoroutineScope.processPaginationLeaderBoardResult(networkResult: NetworkResult): PaginationResponse<T> {
    log(CoroutineScope::class.java, LogLevel.Debug) { "Type: ${PaginationResponse::class} , network Result: $networkResult " }
    return when (networkResult) {
        is NetworkResult.Success -> gson.fromJson(
            networkResult.data.ifEmpty { "{}" },
            object : TypeToken<PaginationResponse<T>>() {}.type
        )
        is NetworkResult.Error -> {
            throw when (networkResult) {
                is NetworkResult.Error.HttpError -> MelmeTixException(
                    networkResult.errorBody ?: "Some Error has Occurred"
                )
                is NetworkResult.Error.NetworkError -> networkResult.exception
                is NetworkResult.Error.UnknownError -> networkResult.exception
            }
        }
        else -> throw MelmeTixException("Unknown Error has occurred")
    }
}
