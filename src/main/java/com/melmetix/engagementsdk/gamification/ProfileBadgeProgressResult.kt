/*
 * Maps the result of a profile badge-progress request to a single MelmeTixProfile. A success body
 * is decoded with gson, and every error variant is thrown. The debug log records the target class
 * and the raw result before either branch runs.
 */
package com.melmetix.engagementsdk.gamification

import com.google.gson.reflect.TypeToken
import com.melmetix.engagementsdk.MelmeTixProfile
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope

internal fun processProfileBadgeProgressResult(networkResult: NetworkResult): MelmeTixProfile {
    log(CoroutineScope::class.java, LogLevel.Debug) {
        "Type: ${MelmeTixProfile::class} , network Result: ${networkResult} "
    }
    when (networkResult) {
        is NetworkResult.Success -> {
            // An empty body is read as an empty JSON object, so a MelmeTixProfile is still
            // returned, with its fields left at whatever Gson assigns for missing keys.
            val jsonResponse = networkResult.data.ifEmpty { "{}" }
            return if (MelmeTixProfile::class.java == String::class.java) {
                jsonResponse as MelmeTixProfile
            } else {
                // Gson decodes into MelmeTixProfile through the type captured by the anonymous
                // TypeToken.
                gson.fromJson(
                    jsonResponse,
                    object : TypeToken<MelmeTixProfile>() {}.type
                )
            }
        }

        is NetworkResult.Error -> {
            // HTTP errors become a MelmeTixException holding the error body, or a fixed message
            // when the body is null. Other errors rethrow their exception.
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
    // Reached only when networkResult matches neither Success nor Error.
    throw MelmeTixException("Unknown Error has occurred")
}
