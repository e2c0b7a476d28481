/*
 * Sends one HTTP call through the SDK's network client and turns the reply into a typed result for
 * a callback. The request extension picks the client method from the request type and serializes
 * any body to JSON. It then either decodes a success payload into R with Gson or throws for an
 * error result. All of this runs as a block passed, with the callback, to sdkScope.safeCallBack.
 */
package com.melmetix.common

import com.google.gson.reflect.TypeToken
import com.melmetix.common.model.RequestType
import com.melmetix.common.utils.safeCallBack
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.serialization.toJsonString
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The reified parameters let R be compared and captured in a TypeToken at runtime; callback is
 * noinline because it is handed on to safeCallBack as a value.
 */
internal inline fun <reified B, reified R> MelmeTixKotlin.request(
    path: String?,
    url: String? = null,
    requestType: RequestType,
    queryParameters: List<Pair<String, Any?>> = listOf(),
    body: B? = null,
    accessToken: String? = null,
    headers: List<Pair<String, String>> = listOf(),
    noinline callback: (R?, String?) -> Unit
) {
    sdkScope.safeCallBack(callback) {
        // A given url wins over path; otherwise path is appended to baseUrl, and if both are null
        // this throws before any network call.
        val finalUrl = url ?: baseUrl + (path ?: throw MelmeTixException("Either provide path or url"))
        // Only GET sends queryParameters; POST, PUT and PATCH send the JSON body, and GET and
        // DELETE send no body.
        val response = when (requestType) {
            RequestType.GET -> networkClient.get(
                finalUrl,
                accessToken,
                queryParameters,
                headers
            )

            RequestType.POST -> networkClient.post(
                finalUrl,
                body?.toJsonString(),
                accessToken,
                headers
            )

            RequestType.PUT -> networkClient.put(
                finalUrl,
                body?.toJsonString(),
                accessToken,
                headers
            )

            RequestType.PATCH -> networkClient.patch(
                finalUrl,
                body?.toJsonString(),
                accessToken,
                headers
            )

            RequestType.DELETE -> networkClient.delete(
                finalUrl,
                accessToken,
                headers
            )
        }
        log(NetworkResult::class.java, LogLevel.Debug) { "Process Result: $response" }
        // The value of this block, the parsed result, is what the outer block produces.
        withContext(Dispatchers.Default) {
            log(CoroutineScope::class.java, LogLevel.Debug) { "Type: ${R::class} , network Result: $response " }
            when (response) {
                is NetworkResult.Success -> {
                    val successResult = response.data
                    // An empty reply becomes "{}" so Gson decodes an empty object instead of
                    // failing on empty input.
                    val resultToParse = successResult.ifEmpty {
                        "{}"
                    }
                    // For String, the raw text is returned unparsed, so an empty reply yields
                    // "{}".
                    if (R::class == String::class)
                        resultToParse as R
                    else
                        gson.fromJson<R>(resultToParse, object : TypeToken<R>() {}.type)
                }

                is NetworkResult.Error -> {
                    // HTTP errors become a MelmeTixException holding the error body, or a fixed
                    // message when it is null; network and unknown errors rethrow their own
                    // exception.
                    throw when (response) {
                        is NetworkResult.Error.HttpError -> {
                            if (String::class == String::class)
                                MelmeTixException(response.errorBody ?: "Some Error has Occurred")
                            else
                                MelmeTixException(
                                    gson.fromJson(response.errorBody, String::class.java)
                                )
                        }

                        is NetworkResult.Error.NetworkError -> response.exception
                        is NetworkResult.Error.UnknownError -> response.exception
                    }
                }

                else -> throw MelmeTixException("Unknown Error has occurred")
            }
        }
    }
}
