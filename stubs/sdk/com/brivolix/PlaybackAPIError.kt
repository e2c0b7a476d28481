/*
 * Stand-in for the playback SDK's error type (com.brivolix, not served by the registry): only what
 * the app reads. An API answer other than success (status code, message, reason), a failed
 * connection, or a call before the SDK has an API host.
 */
package com.brivolix

sealed class PlaybackAPIError(message: String?) : Exception(message) {

    class ApiError(
        val statusCode: Int,
        override val message: String,
        val reason: PlaybackErrorReason
    ) : PlaybackAPIError(message)

    class NetworkError(val error: Throwable) : PlaybackAPIError(error.message)

    object InitializationError : PlaybackAPIError("The playback SDK has no API host")
}
