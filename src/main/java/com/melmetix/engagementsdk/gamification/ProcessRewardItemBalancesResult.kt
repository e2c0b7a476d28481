/*
 * Converts the NetworkResult of a reward item balances request into one page of RewardItemBalance.
 * A success body is parsed with the shared Gson instance. Every error case is thrown as an
 * exception, so callers get a page or an exception and never an error value.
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

internal suspend fun CoroutineScope.processRewardItemBalancesResult(networkResult: NetworkResult): PaginationResponse<RewardItemBalance> {
    log(LogLevel.Debug) { "Type: ${PaginationResponse::class} , network Result: $networkResult " }
    return when (networkResult) {
        is NetworkResult.Success -> {
            val json = networkResult.data
            // An empty body becomes "{}" so Gson parses an empty object. Gson returns null for
            // empty input, and the non-null return type can't hold null.
            gson.fromJson(
                json.ifEmpty { "{}" },
                object :
                    TypeToken<PaginationResponse<RewardItemBalance>>() {}.type
            )
        }
        is NetworkResult.Error -> {
            // An HTTP error is wrapped with its body, or a fixed text when the body is null.
            // Network and unknown errors rethrow their own exception.
            val error = when (networkResult) {
                is NetworkResult.Error.HttpError -> MelmeTixException(
                    networkResult.errorBody
                        ?: "Some Error has Occurred"
                )
                is NetworkResult.Error.NetworkError -> networkResult.exception
                is NetworkResult.Error.UnknownError -> networkResult.exception
            }
            throw error
        }
        else -> throw MelmeTixException("Unknown Error has occurred")
    }
}
