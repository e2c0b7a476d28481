/*
 * Turns an ApiResponse into either a plain value or an exception. The two overloads share the same
 * branches. One takes a non-null default; the other accepts only null and returns a nullable
 * result, and @JvmName keeps their JVM signatures distinct.
 */
package com.torsano.remote.common

import com.torsano.domain.entities.StorytellerError
import java.io.IOException

/**
 * Unwraps ApiResponse values: the body of a success, the given default when the content does not
 * exist (HTTP 404), and a thrown StorytellerError.NetworkError for any other failure.
 */
internal object ApiResponseMapper {

    fun <T : Any> mapResponse(response: ApiResponse<T>, default: T): T =
        when (response) {
            is ApiResponse.Success -> response.body
            is ApiResponse.Error -> if (response.code == 404) default else throw httpError(response)
            is ApiResponse.Failure -> throw networkError(response.throwable)
        }

    /**
     * Nothing? admits only null, so this overload is selected when the caller passes null, as
     * RemoteCardRepository does.
     */
    @JvmName("mapResponseOrNull")
    fun <T : Any> mapResponse(response: ApiResponse<T>, default: Nothing?): T? =
        when (response) {
            is ApiResponse.Success -> response.body
            is ApiResponse.Error -> if (response.code == 404) default else throw httpError(response)
            is ApiResponse.Failure -> throw networkError(response.throwable)
        }

    /**
     * For example, code 500 with message "Server Error" yields NetworkError(IOException("HTTP 500
     * Server Error")), and a null message leaves a trailing space.
     */
    private fun httpError(error: ApiResponse.Error): StorytellerError =
        StorytellerError.NetworkError(IOException("HTTP ${error.code} ${error.message.orEmpty()}"))

    /**
     * An existing StorytellerError is rethrown unchanged. An Exception is wrapped directly, and
     * any other Throwable is first wrapped in a RuntimeException.
     */
    private fun networkError(throwable: Throwable): StorytellerError =
        throwable as? StorytellerError
            ?: StorytellerError.NetworkError(throwable as? Exception ?: RuntimeException(throwable))
}
