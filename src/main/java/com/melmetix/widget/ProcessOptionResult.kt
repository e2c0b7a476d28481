/*
 * Turns a raw NetworkResult into a parsed Option or throws. Successful bodies are decoded with the
 * shared Gson instance, and each error kind becomes an exception thrown to the caller.
 */
package com.melmetix.widget

import com.google.gson.reflect.TypeToken
import com.melmetix.engagementsdk.widget.model.Option
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope

internal fun processOptionResult(networkResult: NetworkResult): Option {
    log(CoroutineScope::class.java, LogLevel.Debug) { "NetworkResult: $networkResult" }
    return when (networkResult) {
        is NetworkResult.Success -> {
            val data = networkResult.data
            // An empty body is parsed as an empty JSON object
            val json = if (data.isEmpty()) "{}" else data
            // Option is never String, so this test is false and the body is always decoded by
            // Gson. For example, a Success with an empty body becomes "{}" and yields an Option
            // built from an empty object.
            if (Option::class.java == String::class.java) {
                json as Option
            } else {
                // The anonymous TypeToken subclass captures Option as the target type for Gson.
                gson.fromJson<Option>(
                    json,
                    object : TypeToken<Option>() {}.type
                )
            }
        }
        is NetworkResult.Error -> {
            // HTTP errors become a MelmeTixException; network and unknown errors rethrow the
            // exception they carry.
            throw when (networkResult) {
                is NetworkResult.Error.HttpError -> {
                    // This comparison is always true, so the raw error body becomes the message,
                    // with a fixed text used when the body is null.
                    if (String::class.java == String::class.java) {
                        MelmeTixException(networkResult.errorBody ?: "Some Error has Occurred")
                    } else {
                        MelmeTixException(
                            gson.fromJson<String>(networkResult.errorBody, String::class.java)
                        )
                    }
                }
                is NetworkResult.Error.NetworkError -> networkResult.exception
                is NetworkResult.Error.UnknownError -> networkResult.exception
            }
        }
        else -> throw MelmeTixException("Unknown Error has occurred")
    }
}
