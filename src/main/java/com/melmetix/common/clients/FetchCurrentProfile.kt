/*
 * Fetches the current profile with a GET to the configured profile URL, sending the access token.
 * The response is parsed into a MelmeTixProfile on Dispatchers.Default, and any non-success result
 * is thrown as an exception. The parsed profile is then patched with client-side values before it
 * is returned.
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

/**
 * Every result other than Success ends in a throw, so callers must handle the exceptions.
 */
internal suspend fun fetchCurrentProfile(
    melmeTixProfileImpl: InternalMelmeTixProfileClientImpl,
    configuration: SdkConfiguration,
    accessToken: String
): MelmeTixProfile {
    // The request runs in the caller's context, and only the parsing below moves to the default
    // dispatcher.
    val result = melmeTixProfileImpl.networkApiClient.get(configuration.profileUrl, accessToken)
    log(NetworkResult::class.java, LogLevel.Debug) { "Process Result: $result" }
    // Parsing runs on the default dispatcher
    val profile = withContext<MelmeTixProfile>(Dispatchers.Default) {
        log(CoroutineScope::class.java, LogLevel.Debug) { "Type: ${MelmeTixProfile::class} , network Result: $result " }
        // A Success body is parsed. An HttpError becomes a MelmeTixException with its error body
        // or a fallback message, and any other result kind throws a generic MelmeTixException.
        when (result) {
            is NetworkResult.Success -> {
                // An empty body is parsed as "{}", so fields take Gson defaults instead of the
                // parse giving back null.
                gson.fromJson<MelmeTixProfile>(
                    result.data.ifEmpty { "{}" },
                    object : TypeToken<MelmeTixProfile>() {}.type
                )
            }
            is NetworkResult.Error -> {
                // HTTP errors become MelmeTixException with the error body; network and unknown
                // errors rethrow their own exception.
                throw when (result) {
                    is NetworkResult.Error.HttpError -> MelmeTixException(result.errorBody ?: "Some Error has Occurred")
                    is NetworkResult.Error.NetworkError -> result.exception
                    is NetworkResult.Error.UnknownError -> result.exception
                }
            }
            else -> throw MelmeTixException("Unknown Error has occurred")
        }
    }
    // The server's clientId is replaced with the access token, and profilePic with the client's
    // current picture.
    return profile.copy(clientId = accessToken, profilePic = melmeTixProfileImpl.currentProfilePic)
}
