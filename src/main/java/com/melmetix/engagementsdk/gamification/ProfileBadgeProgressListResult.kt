/*
 * Decodes the body of a badge-progress list request into a List of BadgeProgress, with the same
 * success and error handling as the other result processors in this package.
 */
package com.melmetix.engagementsdk.gamification

import com.google.gson.reflect.TypeToken
import com.melmetix.engagementsdk.gamification.models.BadgeProgress
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope

internal fun processProfileBadgeProgressListResult(networkResult: NetworkResult): List<BadgeProgress> {
    log(CoroutineScope::class.java, LogLevel.Debug) {
        "Type: ${List::class} , network Result: ${networkResult} "
    }
    when (networkResult) {
        is NetworkResult.Success -> {
            // An empty body becomes an empty JSON array, so the caller gets an empty list rather
            // than Gson's result for empty input.
            val jsonResponse = networkResult.data.ifEmpty { "[]" }
            return if (List::class.java == String::class.java) {
                jsonResponse as List<BadgeProgress>
            } else {
                // The TypeToken carries the element type past erasure, so each entry is built as a
                // BadgeProgress object.
                gson.fromJson(
                    jsonResponse,
                    object : TypeToken<List<BadgeProgress>>() {}.type
                )
            }
        }

        is NetworkResult.Error -> {
            // Network and unknown errors rethrow their own exception, while HTTP errors wrap the
            // error body, or a fixed message when it is null, in a MelmeTixException.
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
