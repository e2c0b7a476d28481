package com.torsano.remote.common

/**
 * Outcome of an SDK API call, as delivered by ApiResponseCallAdapterFactory instead of a thrown
 * exception.
 */
sealed class ApiResponse<out T> {
    /**
     * A 2xx response with its decoded body.
     */
    data class Success<out T>(val body: T) : ApiResponse<T>()

    /**
     * A response outside 2xx.
     */
    data class Error(val code: Int, val message: String?) : ApiResponse<Nothing>()

    /**
     * No usable response: the request failed, timed out, or its body was missing or could not be
     * decoded.
     */
    data class Failure(val throwable: Throwable) : ApiResponse<Nothing>()
}
