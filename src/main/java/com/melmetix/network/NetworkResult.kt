/*
 * Models each request outcome as Success with the response text or one of three Error kinds, so
 * callers can branch exhaustively with when.
 */
package com.melmetix.network

sealed class NetworkResult {

    data class Success(val data: String) : NetworkResult()

    sealed class Error : NetworkResult() {
        class NetworkError(val exception: Exception) : Error()
        class UnknownError(val exception: Exception) : Error() {
            /**
             * Wraps a plain message in an Exception, so string-only failures still fill the
             * exception field.
             */
            constructor(error: String) : this(Exception(error))
        }

        data class HttpError(val code: Int, val errorBody: String?) : Error()
    }

    /**
     * Prints only exception messages, never stack traces.
     */
    override fun toString(): String = when (this) {
        is Success -> {
            "Success[data=$data]"
        }
        is Error.HttpError -> {
            "HttpError[code=$code,body=$errorBody]"
        }
        is Error.NetworkError -> {
            "NetworkError[exception=${exception.message}]"
        }
        is Error.UnknownError -> {
            "UnknownError[exception=${exception.message}]"
        }
    }
}
