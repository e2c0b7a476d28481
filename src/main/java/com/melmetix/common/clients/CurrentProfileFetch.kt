/*
 * Fetches the current profile by posting to the configured profile URL and parsing the response:
 * success bodies are deserialized with Gson, and error results are thrown. The parsed profile's
 * access token is passed to the access token delegate when one is set. The caller gets a copy
 * whose profilePic is the client's currentProfilePic.
 */
package com.melmetix.common.clients

import com.google.gson.reflect.TypeToken
import com.melmetix.common.model.SdkConfiguration
import com.melmetix.engagementsdk.MelmeTixProfile
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun InternalMelmeTixProfileClientImpl.fetchCurrentProfile(configuration: SdkConfiguration): MelmeTixProfile {
    // The network call runs on the caller's context, and only the parsing moves to
    // Dispatchers.Default.
    val result = networkApiClient.post(configuration.profileUrl)
    log(NetworkResult::class.java, LogLevel.Debug) { "Process Result: $result" }
    return withContext(Dispatchers.Default) {
        log(CoroutineScope::class.java, LogLevel.Debug) { "Type: ${MelmeTixProfile::class} , network Result: $result " }
        when (result) {
            is NetworkResult.Success -> {
                // An empty body is parsed as an empty JSON object
                return@withContext gson.fromJson<MelmeTixProfile>(result.data.ifEmpty { "{}" },
                    object : TypeToken<MelmeTixProfile>() {}.type)
            }
            is NetworkResult.Error -> {
                throw  when (result) {
                    is NetworkResult.Error.HttpError -> {
                        MelmeTixException(result.errorBody ?: "Some Error has Occurred")
                    }
                    is NetworkResult.Error.NetworkError -> {
                        result.exception
                    }
                    is NetworkResult.Error.UnknownError -> {
                        result.exception
                    }
                }
            }
        }
        throw MelmeTixException("Unknown Error has occurred")
    }.apply {
        // This runs before copy, so the token saved is the one parsed from the response body, and
        // an exception thrown above skips it.
        accessTokenDelegate?.storeAccessToken(this.accessToken)
    }.copy(
        profilePic = currentProfilePic
    )
}
