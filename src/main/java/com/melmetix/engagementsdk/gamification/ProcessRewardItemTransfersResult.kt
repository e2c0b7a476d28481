/*
 * Turns the NetworkResult of a reward item transfers request into a page of TransferRewardItem, or
 * throws. A success body goes through the shared Gson instance. Each error case becomes an
 * exception thrown out of this suspend call.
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

internal suspend fun CoroutineScope.processRewardItemTransfersResult(networkResult: NetworkResult): PaginationResponse<TransferRewardItem> {
    log(LogLevel.Debug) { "Type: ${PaginationResponse::class} , network Result: $networkResult " }
    return when (networkResult) {
        is NetworkResult.Success -> {
            val json = networkResult.data
            // An empty body is replaced by "{}" so the parse yields an empty page instead of null.
            gson.fromJson(
                json.ifEmpty { "{}" },
                object :
                    TypeToken<PaginationResponse<TransferRewardItem>>() {}.type
            )
        }
        is NetworkResult.Error -> {
            // Only HTTP errors are wrapped in MelmeTixException. Network and unknown errors pass
            // through unchanged, so callers see the original exception type.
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
