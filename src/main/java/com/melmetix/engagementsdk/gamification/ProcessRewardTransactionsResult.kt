/*
 * Maps the NetworkResult of a reward transactions request to a page of RewardTransaction, or
 * throws. Success data is parsed by the shared Gson instance into the generic page type. Errors
 * never come back as values. They surface as exceptions to whoever awaits this call.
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

internal suspend fun CoroutineScope.processRewardTransactionsResult(networkResult: NetworkResult): PaginationResponse<RewardTransaction> {
    log(LogLevel.Debug) { "Type: ${PaginationResponse::class} , network Result: $networkResult " }
    return when (networkResult) {
        is NetworkResult.Success -> {
            val json = networkResult.data
            // With "{}" standing in for an empty body, Gson builds an empty PaginationResponse
            // rather than returning null into a non-null result.
            gson.fromJson(
                json.ifEmpty { "{}" },
                object :
                    TypeToken<PaginationResponse<RewardTransaction>>() {}.type
            )
        }
        is NetworkResult.Error -> {
            // HTTP errors become a MelmeTixException with the body or a fixed text. Network and
            // unknown errors keep their exception.
            val error = when (networkResult) {
                is NetworkResult.Error.HttpError -> MelmeTixException(
                    networkResult.errorBody
                        ?: "Some Error has Occurred"
                )
                is NetworkResult.Error.NetworkError -> networkResult.exception
                is NetworkResult.Error.UnknownError -> networkResult.exception
            }
            // The thrown exception propagates through the suspend call to the awaiting coroutine.
            throw error
        }
        else -> throw MelmeTixException("Unknown Error has occurred")
    }
}
