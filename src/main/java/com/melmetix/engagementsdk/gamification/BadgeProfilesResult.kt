/*
 * Turns the result of a badge-profiles request into a PaginationResponse of ProfilesByBadge, or
 * throws. A successful body is decoded with the shared gson instance, and each error case becomes
 * a thrown exception, so callers get either a parsed page or an exception.
 */
package com.melmetix.engagementsdk.gamification

import com.google.gson.reflect.TypeToken
import com.melmetix.engagementsdk.gamification.models.ProfilesByBadge
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.PaginationResponse
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope

internal fun processBadgeProfilesResult(networkResult: NetworkResult): PaginationResponse<ProfilesByBadge> {
    log(CoroutineScope::class.java, LogLevel.Debug) {
        "Type: ${PaginationResponse::class} , network Result: ${networkResult} "
    }
    when (networkResult) {
        is NetworkResult.Success -> {
            // An empty body is replaced with an empty JSON object, so Gson parses a page with no
            // fields set instead of receiving empty input.
            val jsonResponse = networkResult.data.ifEmpty { "{}" }
            return if (PaginationResponse::class.java == String::class.java) {
                jsonResponse as PaginationResponse<ProfilesByBadge>
            } else {
                // The anonymous TypeToken keeps the generic argument, so nested values are built
                // as ProfilesByBadge rather than untyped maps.
                gson.fromJson(
                    jsonResponse,
                    object : TypeToken<PaginationResponse<ProfilesByBadge>>() {}.type
                )
            }
        }

        is NetworkResult.Error -> {
            throw when (networkResult) {
                is NetworkResult.Error.NetworkError -> networkResult.exception
                is NetworkResult.Error.HttpError -> {
                    if (String::class.java == String::class.java) MelmeTixException(
                        networkResult.errorBody ?: "Some Error has Occurred"
                    )
                    else MelmeTixException(gson.fromJson(networkResult.errorBody, String::class.java))
                }
                is NetworkResult.Error.UnknownError -> networkResult.exception
            }
        }
    }
    // Reached only when networkResult is neither Success nor Error.
    throw MelmeTixException("Unknown Error has occurred")
}
