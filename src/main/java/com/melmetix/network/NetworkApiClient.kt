/*
 * Declares the suspending HTTP operations of the network layer, plus a factory that builds the
 * Ktor-backed implementation from a NetworkClientConfig and a CoroutineDispatcher. Every request
 * method returns a NetworkResult. The file download returns a nullable InputStream instead.
 */
package com.melmetix.network

import com.melmetix.network.ktor.KtorNetworkApiClientImpl
import kotlinx.coroutines.CoroutineDispatcher
import java.io.InputStream

interface NetworkApiClient {
    companion object {

        const val TIME_OUT = 60L

        /**
         * Builds a new implementation on every call and caches nothing, so callers that want one
         * shared client must keep the returned object.
         */
        fun getInstance(
            config: NetworkClientConfig, dispatcher: CoroutineDispatcher
        ): NetworkApiClient {
            return KtorNetworkApiClientImpl(
                config = config, dispatcher = dispatcher
            )
        }
    }

    /**
     * Returns null instead of a NetworkResult, so this path gives callers no HTTP code or error
     * detail.
     */
    suspend fun getInputStreamForDownloadFileFromUrl(url: String): InputStream?

    suspend fun post(
        url: String,
        body: String? = null,
        accessToken: String? = null,
        headers: List<Pair<String, String>> = listOf(),
    ): NetworkResult

    suspend fun put(
        url: String,
        body: String? = null,
        accessToken: String? = null,
        headers: List<Pair<String, String>> = listOf(),
    ): NetworkResult

    suspend fun patch(
        url: String,
        body: String? = null,
        accessToken: String? = null,
        headers: List<Pair<String, String>> = listOf(),
    ): NetworkResult

    /**
     * Only get takes query parameters, and their values may be any nullable type. The
     * body-carrying methods take a String body instead.
     */
    suspend fun get(
        url: String,
        accessToken: String? = null,
        queryParameters: List<Pair<String, Any?>> = listOf(),
        headers: List<Pair<String, String>> = listOf(),
    ): NetworkResult

    suspend fun delete(
        url: String,
        accessToken: String? = null,
        headers: List<Pair<String, String>> = listOf(),
    ): NetworkResult

    /**
     * Unlike the other methods, this one requires a non-null accessToken and a form-field map.
     */
    suspend fun multipartFormData(
        url: String,
        fileType: String,
        fileName: String,
        byteArray: ByteArray,
        contentType: String,
        accessToken: String,
        formData: Map<String, String>,
        headers: List<Pair<String, String>> = listOf()
    ): NetworkResult

}
