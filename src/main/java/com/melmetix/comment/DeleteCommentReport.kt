/*
 * Deletes one comment report over the network and turns the outcome into an empty response or a
 * thrown exception. The report id is put into the configured detail URL template, and the request
 * is sent with the profile's access token. The result is logged, then mapped on the default
 * dispatcher. A successful body is parsed with Gson. An HTTP error becomes a MelmeTixException
 * carrying the error body, and network and unknown errors rethrow their own exception.
 */
package com.melmetix.comment

import com.google.gson.reflect.TypeToken
import com.melmetix.comment.models.DeleteCommentReportRequestOptions
import com.melmetix.common.model.SdkConfiguration
import com.melmetix.engagementsdk.MelmeTixProfile
import com.melmetix.engagementsdk.publicapis.MelmeTixEmptyResponse
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun InternalMelmeTixCommentClientImpl.deleteCommentReport(
    sdkConfigAndProfile: Pair<MelmeTixProfile, SdkConfiguration>,
    deleteCommentReportRequestOptions: DeleteCommentReportRequestOptions
): MelmeTixEmptyResponse {
    // The pair holds the profile first and the configuration second, so the destructuring order
    // must follow that.
    val (profile, sdkConfig) = sdkConfigAndProfile
    // replace swaps every occurrence of the placeholder, and a template without it is used
    // unchanged.
    val deleteCommentReportUrl = sdkConfig.commentReportDetailUrlTemplate.replace(
        "{comment_report_id}",
        deleteCommentReportRequestOptions.commentReportId
    )
    val networkResult: NetworkResult = networkApiClient.delete(
        deleteCommentReportUrl,
        profile.accessToken
    )
    log(NetworkResult::class.java, LogLevel.Debug) { "Process Result: $networkResult" }
    
    // Logging and mapping of the result run on Dispatchers.Default after the network call has
    // returned.
    return withContext(Dispatchers.Default) {
        log(CoroutineScope::class.java, LogLevel.Debug) {
            "Type: ${MelmeTixEmptyResponse::class} , network Result: $networkResult "
        }
        when (networkResult) {
            is NetworkResult.Success -> {
                // An empty body is parsed as an empty JSON object
                val jsonResponse = networkResult.data
                    .ifEmpty { "{}" }
                    .toString()

                // The cast path applies only when the response type is String itself; otherwise
                // Gson parses the text.
                if (MelmeTixEmptyResponse::class == String::class) {
                    jsonResponse as MelmeTixEmptyResponse
                } else {
                    gson.fromJson<MelmeTixEmptyResponse>(
                        jsonResponse,
                        object : TypeToken<MelmeTixEmptyResponse>() {}.type
                    )
                }
            }
            is NetworkResult.Error -> {
                // The value of the chosen branch is the Throwable that gets thrown.
                throw when (networkResult) {
                    is NetworkResult.Error.HttpError -> {
                        // A null error body falls back to a fixed generic message.
                        MelmeTixException(networkResult.errorBody ?: "Some Error has Occurred")
                    }
                    is NetworkResult.Error.NetworkError -> {
                        networkResult.exception
                    }
                    is NetworkResult.Error.UnknownError -> {
                        networkResult.exception
                    }
                }
            }
            else -> throw MelmeTixException("Unknown Error has occurred")
        }
    }
}
