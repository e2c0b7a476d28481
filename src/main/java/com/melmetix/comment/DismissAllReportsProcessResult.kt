/*
 * Maps the result of the dismiss-all-reports call to a DismissAllReports object or throws. It logs
 * a deferred message, parses a successful body with Gson through DismissAllReportsTypeToken, and
 * rethrows the matching exception for each error kind.
 */
package com.melmetix.comment

import com.melmetix.comment.models.DismissAllReports
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.dismissAllReportsProcessResult(networkResult: NetworkResult): DismissAllReports {
    // DismissAllTypeLog builds its text only when it is invoked, so the string is formatted on
    // demand.
    log(CoroutineScope::class.java, LogLevel.Debug, DismissAllTypeLog(networkResult))
    when (networkResult) {
        is NetworkResult.Success -> {
            // An empty body is swapped for "{}" so Gson parses an object instead of returning
            // null.
            val jsonResponse = networkResult.data
                .ifEmpty { "{}" }
                .toString()

            return if (DismissAllReports::class == String::class) {
                jsonResponse as DismissAllReports
            } else {
                gson.fromJson(jsonResponse, DismissAllReportsTypeToken().type)
            }
        }
        is NetworkResult.Error -> {
            // HTTP errors wrap the error body in MelmeTixException, or a default text when the
            // body is null. Network and unknown errors rethrow their stored exception.
            throw when (networkResult) {
                is NetworkResult.Error.HttpError -> {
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
