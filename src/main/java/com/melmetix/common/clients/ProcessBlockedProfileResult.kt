/*
 * Turns a blocked-profiles network result into a page of BlockedInfo, or throws. It logs the
 * result through BlockedProfileListLogLambda, then parses on Dispatchers.Default. It follows the
 * same steps as processProfileBlockIdsResult, with a different item type.
 */
package com.melmetix.common.clients

import com.google.gson.reflect.TypeToken
import com.melmetix.common.model.BlockedInfo
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.PaginationResponse
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Takes a result the caller already fetched, so no request is made here. Every outcome other than
 * Success ends in an exception.
 */
internal suspend fun processBlockedProfileResult(networkResult: NetworkResult): PaginationResponse<BlockedInfo> {
    // The message text comes from BlockedProfileListLogLambda rather than an inline lambda.
    log(NetworkResult::class.java, LogLevel.Debug, BlockedProfileListLogLambda(networkResult))
    // Parsing runs on the default dispatcher
    return withContext(Dispatchers.Default) {
        log(CoroutineScope::class.java, LogLevel.Debug) { "Type: ${PaginationResponse::class} , network Result: $networkResult " }
        when (networkResult) {
            is NetworkResult.Success -> {
                // An empty body is read as "{}", which gives a page object with unset fields
                // rather than a null parse.
                gson.fromJson<PaginationResponse<BlockedInfo>>(
                    networkResult.data.ifEmpty { "{}" },
                    object : TypeToken<PaginationResponse<BlockedInfo?>?>() {}.type
                )
            }
            is NetworkResult.Error -> {
                // HTTP errors become MelmeTixException with the error body or a fallback message;
                // other errors rethrow their exception.
                throw when (networkResult) {
                    is NetworkResult.Error.HttpError -> MelmeTixException(networkResult.errorBody ?: "Some Error has Occurred")
                    is NetworkResult.Error.NetworkError -> networkResult.exception
                    is NetworkResult.Error.UnknownError -> networkResult.exception
                }
            }
            else -> throw MelmeTixException("Unknown Error has occurred")
        }
    }
}
