/*
 * Marks a comment report as dismissed on the server and returns the updated report. The profile
 * and SDK configuration arrive as a pair. The report id is filled into the configured detail URL,
 * and a PATCH is sent with the user's access token. Work then moves to Dispatchers.Default, where
 * the NetworkResult becomes a CommentReport or is turned into an exception.
 */
package com.melmetix.comment

import com.google.gson.reflect.TypeToken
import com.melmetix.comment.models.CommentReport
import com.melmetix.comment.models.DismissCommentReportRequestOptions
import com.melmetix.common.model.SdkConfiguration
import com.melmetix.engagementsdk.MelmeTixProfile
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.serialization.toJsonString
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun InternalMelmeTixCommentClientImpl.dismissCommentReport(
    options: DismissCommentReportRequestOptions,
    pair: Pair<MelmeTixProfile, SdkConfiguration>,
): CommentReport {

    val configurationData = pair.second
    val user = pair.first

    // Every "{comment_report_id}" in the template is replaced; a template without it is sent
    // unchanged.
    val url = configurationData.commentReportDetailUrlTemplate.replace(
        "{comment_report_id}",
        options.commentReportId
    )

    // The body only sets report_status to dismissed; no other field of the report is sent.
    val payload = mapOf("report_status" to "dismissed").toJsonString()
    val result = networkApiClient.patch(
        url,
        payload,
        user.accessToken
    )
    log(NetworkResult::class.java, LogLevel.Debug) { "Process Result: $result" }

    return withContext(Dispatchers.Default) {
        log(CoroutineScope::class.java, LogLevel.Debug) {
            "Type: ${CommentReport::class} , network Result: $result "
        }
        // HTTP errors throw with the server's error body or a fallback message; network and
        // unknown errors rethrow their own exception.
        when (result) {
            is NetworkResult.Success -> {
                // An empty body becomes "{}" so Gson still builds a CommentReport object.
                val response = result.data.ifEmpty {
                    "{}"
                }.toString()
                gson.fromJson<CommentReport>(response, object : TypeToken<CommentReport>() {}.type)
            }

            is NetworkResult.Error.HttpError ->
                throw MelmeTixException(
                    result.errorBody ?: "Some Error has Occurred"
                )

            is NetworkResult.Error.NetworkError -> throw result.exception
            is NetworkResult.Error.UnknownError -> throw result.exception
            else -> {
                throw MelmeTixException("Unknown Error has occurred")
            }
        }
    }
}
