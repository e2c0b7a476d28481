/*
 * Converts a NetworkResult into a ProgramModel after logging it at debug level. A success body is
 * parsed with Gson. An HttpError throws a MelmeTixException carrying its error body, or a generic
 * message if there is none. Network and unknown errors rethrow their own exception, and any other
 * result throws a generic MelmeTixException.
 */
package com.melmetix.engagementsdk.gamification

import com.google.gson.reflect.TypeToken
import com.melmetix.engagementsdk.core.data.models.ProgramModel
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope

internal fun programModelFromResult(networkResult: NetworkResult): ProgramModel {
    log(CoroutineScope::class.java, LogLevel.Debug) {
        "Type: ${ProgramModel::class} , network Result: $networkResult "
    }
    return when (networkResult) {
        is NetworkResult.Success -> {
            // Gson returns null for an empty string, so "{}" is substituted to get a ProgramModel
            // instance.
            val jsonResult: String = networkResult.data.ifEmpty { "{}" }
            val genericType = object : TypeToken<ProgramModel>() {}.type
            return gson.fromJson<ProgramModel>(jsonResult, genericType)
        }
        is NetworkResult.Error -> throw when (networkResult) {
            is NetworkResult.Error.HttpError -> MelmeTixException(networkResult.errorBody ?: "Some Error has Occurred")
            is NetworkResult.Error.NetworkError -> networkResult.exception
            is NetworkResult.Error.UnknownError -> networkResult.exception
        }
        else -> throw MelmeTixException("Unknown Error has occurred")
    }
}
