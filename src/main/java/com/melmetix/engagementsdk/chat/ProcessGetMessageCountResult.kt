/*
 * Reads a message count from a network result, expecting the success body to be a bare JSON
 * number. Errors are rethrown with the same mapping used for reply pages, so callers get an Int or
 * an exception.
 */
package com.melmetix.engagementsdk.chat

import com.google.gson.reflect.TypeToken
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log

import kotlinx.coroutines.CoroutineScope

internal fun CoroutineScope.processGetMessageCountResult(networkResult: NetworkResult): Int {
    log(LogLevel.Debug) { "Type: ${Int::class} , network Result: $networkResult " }
    return when (networkResult) {
        is NetworkResult.Success -> {
            // An empty body is swapped for "{}" before parsing, as in the replies parser.
            val jsonString =
                if (networkResult.data.isEmpty()) "{}" else networkResult.data
            // TypeToken of Int resolves to the boxed Integer type, so a body such as 42 yields 42.
            val value = gson.fromJson<Int>(
                jsonString,
                object : TypeToken<Int>() {}.type
            )
            value
        }
        is NetworkResult.Error -> {
            // HTTP errors use the error body or a fallback text; other error kinds rethrow the
            // exception they carry.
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
