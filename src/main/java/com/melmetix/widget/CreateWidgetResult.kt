/*
 * Turns a NetworkResult into a value of type T or throws. Success bodies are returned raw when T
 * is String and otherwise parsed by the shared gson instance; every error variant, and any other
 * result, ends in a throw. The reified T lets it check T's class and capture T's full generic
 * type.
 */
package com.melmetix.widget

import com.google.gson.reflect.TypeToken
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope

internal suspend inline fun <reified T : Any?> CoroutineScope.createWidgetResult(networkResult: NetworkResult): T {
    log(CoroutineScope::class.java, LogLevel.Debug) { "Type: ${T::class} , network Result: $networkResult " }
    return when (networkResult) {
        is NetworkResult.Success -> {
            // an empty body is parsed as an empty JSON object
            val data = networkResult.data.ifEmpty { "{}" }
            when (T::class.java) {
                // With T = String an empty body comes back as the text "{}"; any other T is
                // deserialized from "{}" instead.
                String::class.java -> data as T
                else -> gson.fromJson<T>(data as String, object : TypeToken<T>() {}.type)
            }
        }
        is NetworkResult.Error -> {
            when (networkResult) {
                is NetworkResult.Error.NetworkError -> throw networkResult.exception
                is NetworkResult.Error.HttpError -> {
                    val errorMsg = networkResult.errorBody
                    val exception =
                        when (String::class.java) {
                            // The response's errorBody becomes the exception message, with a fixed
                            // fallback text when errorBody is null.
                            String::class.java -> MelmeTixException(
                                errorMsg ?: "Some Error has Occurred",
                            )
                            else -> MelmeTixException(gson.fromJson(errorMsg, String::class.java))
                        }
                    throw exception
                }
                is NetworkResult.Error.UnknownError -> throw networkResult.exception
            }
        }
        else -> throw MelmeTixException("Unknown Error has occurred")
    }
}
