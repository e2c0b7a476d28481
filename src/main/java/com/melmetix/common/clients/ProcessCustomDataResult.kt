/*
 * Converts a network result into a MelmeTixProfile and throws on failure, following the same steps
 * as processChatNicknameResult; here the log text comes from CustomDataResultLogMessage and the
 * target type from CustomDataProfileTypeToken.
 */
package com.melmetix.common.clients

import com.melmetix.engagementsdk.MelmeTixProfile
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope

internal fun processCustomDataResult(
    networkResult: NetworkResult
): MelmeTixProfile {

    log(CoroutineScope::class.java, LogLevel.Debug){ CustomDataResultLogMessage(networkResult).invoke() }

    return when (networkResult) {
        is NetworkResult.Success -> {
            // An empty body is parsed as an empty JSON object
            val body: String = networkResult.data.ifEmpty { "{}" }
            // For example, a success with data "" is parsed as "{}", which gives a profile with no
            // fields set from JSON.
            gson.fromJson<MelmeTixProfile>(body, CustomDataProfileTypeToken().type)
        }
        is NetworkResult.Error -> {
            // An HTTP error with a null errorBody throws a MelmeTixException with the fallback
            // text.
            throw when (networkResult) {
                is NetworkResult.Error.HttpError -> MelmeTixException(
                    networkResult.errorBody ?: "Some Error has Occurred"
                )
                is NetworkResult.Error.NetworkError -> networkResult.exception
                is NetworkResult.Error.UnknownError -> networkResult.exception
            }
        }
        else -> {
            throw MelmeTixException("Unknown Error has occurred")
        }
    }
}
