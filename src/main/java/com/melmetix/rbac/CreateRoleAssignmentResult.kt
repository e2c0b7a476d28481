package com.melmetix.rbac

import com.google.gson.reflect.TypeToken
import com.melmetix.network.NetworkResult
import com.melmetix.rbac.models.RoleAssignment
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope

/**
 *
 *
 * This function is responsible for processing the result of a network request to create a role assignment.
 * It handles both successful and error scenarios. Upon success, it parses the response data into
 * a [RoleAssignment] object. In case of an error, it can handle various types of network errors
 * including HTTP errors, Network errors, and other unknown errors,
 * throwing a [MelmeTixException] with an appropriate error message for HTTP errors
 * and the underlying exception for the others.
 *
 * @param networkResult The result of the network operation, which could be a success or an error.
 * @return A [RoleAssignment] object if the operation was successful.
 * @throws Exception Throws exception if there's an error in processing the network result.
 *
 */

fun processCreateRoleAssignmentResult(networkResult: NetworkResult): RoleAssignment {
    log(CoroutineScope::class.java, LogLevel.Debug) {
        "Type: ${RoleAssignment::class} , network Result: $networkResult "
    }
    return when(networkResult) {
        is NetworkResult.Success -> {
            // Gson returns null for an empty body, so an empty success body becomes "{}" and
            // yields a RoleAssignment with default fields instead.
            val responseData = networkResult.data.ifEmpty { "{}" }
            // This String check is false for RoleAssignment, so the body always goes through Gson.
            if(RoleAssignment::class == String::class) responseData as RoleAssignment
            else gson.fromJson(responseData,
                        object : TypeToken<RoleAssignment>() {}.type)
        }
        is NetworkResult.Error -> {

        // Every error subtype is thrown; nothing is returned on failure.
        throw when(networkResult) {

            is NetworkResult.Error.HttpError -> {
                if (String::class == String::class) {
                    // A missing error body falls back to a fixed message so the exception always
                    // carries text.
                    MelmeTixException(
                        message = networkResult.errorBody ?: "Some Error has Occurred"
                    )
                } else {
                    MelmeTixException(
                        gson.fromJson(networkResult.errorBody, String::class.java)
                    )
                }
            }
            is NetworkResult.Error.NetworkError -> {

                // Transport failures rethrow the original exception unchanged, keeping its type
                // and cause.
                networkResult.exception
            }
            is NetworkResult.Error.UnknownError -> {

                networkResult.exception
            }
        }
    }
        else -> throw MelmeTixException(message = "Unknown Error has occurred")
    }

}
