/*
 * Turns the network result of a scopes request into a page of RBAC scopes. A success body is
 * parsed with Gson. Each error kind is thrown as an exception, so callers must catch failures
 * rather than check a return value.
 */
package com.melmetix.rbac

import com.google.gson.reflect.TypeToken
import com.melmetix.network.NetworkResult
import com.melmetix.rbac.models.RBACScope
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.PaginationResponse
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope

internal fun CoroutineScope.processScopesResult(networkResult: NetworkResult): PaginationResponse<RBACScope> {
    log(LogLevel.Debug) { networkResult.toString() }
    when (networkResult) {
        is NetworkResult.Success -> {
            // An empty body becomes an empty JSON object, because Gson returns null for empty
            // input and the return type is non-null.
            val jsonBody = networkResult.data.ifEmpty { "{}" }
            return gson.fromJson(jsonBody, object : TypeToken<PaginationResponse<RBACScope>>() {}.type)
        }
        is NetworkResult.Error -> {
            // HTTP errors wrap the error body, or a fallback message when it is null; network and
            // unknown errors rethrow their own exception.
            throw when (networkResult) {
                is NetworkResult.Error.HttpError -> MelmeTixException(networkResult.errorBody ?: "Some Error has Occurred")
                is NetworkResult.Error.NetworkError -> networkResult.exception
                is NetworkResult.Error.UnknownError -> networkResult.exception
            }
        }
        else -> {
            throw MelmeTixException("Unknown Error has occurred")
        }
    }
}
