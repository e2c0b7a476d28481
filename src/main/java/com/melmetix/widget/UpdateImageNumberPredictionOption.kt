/*
 * Updates one option of an image-number-prediction widget. It fetches the widget's details to find
 * that option's URL, then PATCHes the serialized request there using the profile's access token.
 * The reply is parsed into an Option. The details fetch must finish first, because the PATCH
 * target comes only from it. Reply handling follows the publish-widget pattern: success bodies go
 * through gson on the Default dispatcher, and error results are thrown.
 */
package com.melmetix.widget

import com.google.gson.reflect.TypeToken
import com.melmetix.common.model.SdkConfiguration
import com.melmetix.engagementsdk.MelmeTixProfile
import com.melmetix.engagementsdk.widget.WidgetType
import com.melmetix.engagementsdk.widget.model.Option
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.serialization.toJsonString
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun updateImageNumberPredictionOption(
    client: InternalMelmeTixWidgetClient,
    request: UpdateImageNumberPredictionOptionRequest,
    pair: Pair<MelmeTixProfile, SdkConfiguration>
): Option {
    // No options, or no option whose id matches, throws MelmeTixException.
    val optionUrl = (
        client.getWidgetDetails(
            pair,
            GetWidgetRequest(
                request.imageNumberPredictionId,
                WidgetType.IMAGE_NUMBER_PREDICTION
            )
        )
        ).options?.firstOrNull { it.id == request.optionId }?.url
        ?: throw MelmeTixException("No Option Url found")

    // The whole request object is sent as the JSON body, authorized with the access token of the
    // pair's first element, the profile.
    val networkResult = client.networkApiClient.patch(
        optionUrl,
        request.toJsonString(),
        pair.first.accessToken
    )

    // An empty success body becomes "{}", so gson returns an Option with default fields rather
    // than null.
    suspend fun processResult(networkResult: NetworkResult): Option {
        log(NetworkResult::class.java, LogLevel.Debug) { "Process Result: $networkResult" }
        return withContext(Dispatchers.Default) {
            log(CoroutineScope::class.java, LogLevel.Debug) {
                "Type: ${Option::class} , network Result: $networkResult "
            }
            return@withContext when (networkResult) {
                is NetworkResult.Success -> gson.fromJson<Option>(
                    networkResult.data.ifEmpty { "{}" },
                    object : TypeToken<Option>() {}.type
                )

                is NetworkResult.Error -> {
                    when (networkResult) {
                        is NetworkResult.Error.HttpError -> {
                            // An HTTP error uses its error body as the message, or a generic one
                            // when there is no body; network and unknown errors rethrow their
                            // stored exception.
                            throw MelmeTixException(networkResult.errorBody ?: "Some Error has Occurred")
                        }
                        is NetworkResult.Error.NetworkError -> {
                            throw networkResult.exception
                        }
                        is NetworkResult.Error.UnknownError -> {
                            throw networkResult.exception
                        }
                    }
                }
                else -> throw MelmeTixException("Unknown Error has occurred")
            }
        }
    }

    // Any exception thrown while processing propagates straight to the caller of
    // updateImageNumberPredictionOption.
    return processResult(networkResult)
}
