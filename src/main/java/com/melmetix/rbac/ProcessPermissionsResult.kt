package com.melmetix.rbac

import com.google.gson.reflect.TypeToken
import com.melmetix.network.NetworkResult
import com.melmetix.rbac.models.RBACPermission
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.PaginationResponse
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * Turns a network result into one page of permissions or throws. HTTP errors become
 * MelmeTixException, while network and unknown errors rethrow the exception they carry.
 */
internal suspend inline fun processPermissionsResult(networkResult: NetworkResult): PaginationResponse<RBACPermission> {
    log(NetworkResult::class.java, LogLevel.Debug) { "Process Result: $networkResult" }
    return coroutineScope {
        log(CoroutineScope::class.java, LogLevel.Debug) {
            "Type: ${PaginationResponse::class} , network Result: $networkResult "
        }
        // Any other result subtype ends in a generic MelmeTixException.
        when (networkResult) {
            is NetworkResult.Success -> {
                // An empty body is parsed as an empty JSON object
                val data = networkResult.data.ifEmpty { "{}" }
                if (PaginationResponse::class == String::class) {
                    data as PaginationResponse<RBACPermission>
                } else {
                    // The anonymous TypeToken subclass keeps the generic argument, so Gson builds
                    // RBACPermission items rather than untyped maps.
                    gson.fromJson<PaginationResponse<RBACPermission>>(
                        data,
                        object : TypeToken<PaginationResponse<RBACPermission>>() {}.type
                    )
                }
            }
            is NetworkResult.Error -> throw when (networkResult) {
                is NetworkResult.Error.HttpError -> if (String::class == String::class) {
                    // A null error body falls back to a fixed message.
                    MelmeTixException(networkResult.errorBody ?: "Some Error has Occurred")
                } else {
                    MelmeTixException(gson.fromJson(networkResult.errorBody, String::class.java))
                }
                is NetworkResult.Error.NetworkError -> networkResult.exception
                is NetworkResult.Error.UnknownError -> networkResult.exception
            }
            else -> throw MelmeTixException("Unknown Error has occurred")
        }
    }
}
