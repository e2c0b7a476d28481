/*
 * Implements NetworkApiClient over one Ktor HttpClient per instance, which adds a logging plugin
 * and a default User-Agent header taken from config. The verb methods build a request with an
 * optional Bearer token and the caller's extra headers, then pass it as a lambda to safeApiCall.
 * safeApiCall runs the request on the injected dispatcher and turns the status code or any thrown
 * exception into a NetworkResult. The download method is the one path that returns a raw
 * InputStream, or null, instead.
 */
package com.melmetix.network.ktor

import com.melmetix.network.NetworkApiClient
import com.melmetix.network.NetworkClientConfig
import com.melmetix.network.NetworkResult
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.onUpload
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.delete
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.client.request.patch
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsChannel
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import io.ktor.utils.io.jvm.javaio.toInputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import io.ktor.client.plugins.logging.LogLevel as KtorLogLevel

class KtorNetworkApiClientImpl(
    val config: NetworkClientConfig,
    engine: HttpClientEngine = OkHttp.create {
        /**
         * The default engine uses the same NetworkApiClient.TIME_OUT, in seconds, for connect,
         * write and read; a caller-supplied engine skips all three settings.
         */
        config {
            connectTimeout(NetworkApiClient.TIME_OUT, TimeUnit.SECONDS)
            writeTimeout(NetworkApiClient.TIME_OUT, TimeUnit.SECONDS)
            readTimeout(NetworkApiClient.TIME_OUT, TimeUnit.SECONDS)
        }
    },
    private val dispatcher: CoroutineDispatcher
) : NetworkApiClient {

    /**
     * Ktor HttpClient with request logging and the configured User-Agent header
     */
    private val client: HttpClient = HttpClient(engine) {
        // Every request made through this client, from any method below, passes through this
        // logger and the User-Agent default.
        install(Logging) {
            logger = object : Logger {
                override fun log(message: String) {
                    // Inside the object expression, javaClass is the anonymous Logger's class, so
                    // Ktor's log lines are tagged with it rather than with this client.
                    log(javaClass, LogLevel.Debug) { message }
                }
            }
            // ALL includes request and response bodies, so JSON sent by post, put and patch
            // reaches the Debug log; only the Authorization header is masked.
            level = KtorLogLevel.ALL
            // Keep bearer tokens out of the request logs
            sanitizeHeader { header -> header == HttpHeaders.Authorization }
        }
        install(DefaultRequest) {
            // When config.userAgent is null, no User-Agent default is added.
            config.userAgent?.let { userAgent ->
                header("User-Agent", userAgent)
            }
        }
    }

    // Runs the request on the dispatcher and never throws for ordinary failures: a status in
    // 200..299 gives Success with the body text, any other status gives HttpError, and exceptions
    // are mapped to HttpError, NetworkError or UnknownError.
    private suspend fun safeApiCall(
        call: suspend () -> HttpResponse,
    ): NetworkResult {
        return withContext(dispatcher) {
            try {
                log(CoroutineScope::class.java, LogLevel.Debug) { "safeAPICall" }
                val response = call() // Attempt to make the call
                // X-Cache is logged only for diagnostics and shows as null when the server omits
                // it.
                log(CoroutineScope::class.java, LogLevel.Debug) { "response header ${response.headers["X-Cache"]}" }
                log(CoroutineScope::class.java, LogLevel.Debug) { "response status :${response.status}" }
                // For example, 204 yields Success with an empty body string, and 404 yields
                // HttpError(404, body) rather than an exception.
                if (response.status.value in 200..299) {
                    // Return success with the response entity
                    NetworkResult.Success(response.bodyAsText())
                } else {
                    // Return error with status code and message
                    NetworkResult.Error.HttpError(response.status.value, response.bodyAsText())
                }
            } catch (e: ClientRequestException) {
                // Handle client errors (4xx)
                NetworkResult.Error.HttpError(e.response.status.value, e.response.bodyAsText())
            } catch (e: ServerResponseException) {
                // Handle server errors (5xx)
                NetworkResult.Error.HttpError(e.response.status.value, e.response.bodyAsText())
            } catch (e: IOException) {
                // Handle network errors (e.g., no internet connection)
                NetworkResult.Error.NetworkError(e)
            } catch (e: Exception) {
                // Handle any other exceptions
                NetworkResult.Error.UnknownError(e)
            }
        }
    }

    override suspend fun post(
        url: String,
        body: String?,
        accessToken: String?,
        headers: List<Pair<String, String>>,
    ): NetworkResult {
        // Anything that still escapes safeApiCall is logged at Error level and reported as
        // UnknownError, so post itself does not throw.
        return try {
           val response:NetworkResult = safeApiCall {
               // The body is logged verbatim, while the token shows as *** when present and as
               // null when absent.
               log(KtorNetworkApiClientImpl::class.java, LogLevel.Debug) {
                   "post body:$body , url:$url , accessToken: ${accessToken?.let { "***" }}"
               }
               client.post(url) {
                   contentType(ContentType.Application.Json)
                   // A null body sends no payload, but the JSON content type is still declared.
                   if (body != null)
                       setBody(body)
                   headers {
                       // The Bearer header is added before the caller's headers. Because append
                       // adds values instead of replacing them, a caller-supplied Authorization
                       // results in two values.
                       if (accessToken != null) append(HttpHeaders.Authorization, "Bearer $accessToken")
                       // Inside this block, headers resolves to the method's parameter list, so
                       // every pair is appended, including repeated names.
                       headers.forEach { append(it.first, it.second) }
                   }
               }
           }
            response

        } catch (e: Exception) {

            log(KtorNetworkApiClientImpl::class.java, LogLevel.Error) { "Error during POST request: ${e.message}" }
            // Map to NetworkResult
            NetworkResult.Error.UnknownError(e)
        }
    }

    override suspend fun multipartFormData(
        url: String,
        fileType: String,
        fileName: String,
        byteArray: ByteArray,
        contentType: String,
        accessToken: String,
        formData: Map<String, String>,
        headers: List<Pair<String, String>>,
    ): NetworkResult {
        // Sends one file part keyed by fileType, carrying the bytes with its own Content-Type and
        // a Content-Disposition filename. Unlike the other methods, no JSON content type is set.
        val response = safeApiCall {
           client.post(url) {
                setBody(
                    MultiPartFormDataContent(
                        formData {
                            append(fileType, byteArray, Headers.build {
                                append(HttpHeaders.ContentType, contentType)
                                append(HttpHeaders.ContentDisposition, "filename=\"$fileName\"")
                            })
                        }
                    )
                )
               // Called as upload progress is made; contentLength can be null when the total size
               // is not known up front.
               onUpload { bytesSentTotal, contentLength ->
                   log(HttpRequestBuilder::class.java, LogLevel.Debug) { "bytes: $bytesSentTotal, total:$contentLength" }
               }
                headers {
                    if (accessToken != null) append(HttpHeaders.Authorization, "Bearer $accessToken")
                    headers.forEach { append(it.first, it.second) }
                }
            }
        }
        return response
    }

    override suspend fun get(
        url: String,
        accessToken: String?,
        queryParameters: List<Pair<String, Any?>>,
        headers: List<Pair<String, String>>,
    ): NetworkResult {
        return safeApiCall {
            client.get(url) {
                // The token and extra headers are added the same way as in post: Bearer first,
                // then the caller's pairs in list order.
                headers {
                    if (accessToken != null) append(HttpHeaders.Authorization, "Bearer $accessToken")
                    headers.forEach { append(it.first, it.second) }
                }
                // A content type is declared even though a GET carries no body.
                contentType(ContentType.Application.Json)
                // Add query parameter to request URL
                queryParameters.forEach {
                    // Ktor's parameter skips null values, so [("page", 2), ("q", null)] produces
                    // ?page=2 and drops q; other values are converted with toString.
                    parameter(it.first, it.second)
                }
            }
        }
    }

    override suspend fun put(
        url: String,
        body: String?,
        accessToken: String?,
        headers: List<Pair<String, String>>,
    ): NetworkResult {
        return safeApiCall {
            // Same request shape as post, but without the extra logging or the outer try, so
            // results come straight from safeApiCall.
            client.put(url) {
                contentType(ContentType.Application.Json)
                if (body != null)
                    setBody(body)
                headers {
                    if (accessToken != null) append(HttpHeaders.Authorization, "Bearer $accessToken")
                    headers.forEach { append(it.first, it.second) }
                }
            }
        }
    }

    override suspend fun patch(
        url: String,
        body: String?,
        accessToken: String?,
        headers: List<Pair<String, String>>,
    ): NetworkResult {
        return safeApiCall {
            // Identical to put apart from the HTTP method.
            client.patch(url) {
                contentType(ContentType.Application.Json)
                if (body != null)
                    setBody(body)
                headers {
                    if (accessToken != null) append(HttpHeaders.Authorization, "Bearer $accessToken")
                    headers.forEach { append(it.first, it.second) }
                }
            }
        }
    }

    override suspend fun delete(
        url: String,
        accessToken: String?,
        headers: List<Pair<String, String>>,
    ): NetworkResult {
        return safeApiCall {
            // No body is sent; as in get, the JSON content type is still declared.
            client.delete(url) {
                headers {
                    if (accessToken != null) append(HttpHeaders.Authorization, "Bearer $accessToken")
                    headers.forEach { append(it.first, it.second) }
                }
                contentType(ContentType.Application.Json)
            }
        }
    }

    // This bypasses safeApiCall and runs on the caller's context; a status outside 200..299 or a
    // network failure gives null rather than a NetworkResult.
    override suspend fun getInputStreamForDownloadFileFromUrl(url: String): InputStream? {
        return try {
            val response = client.get(url)
            // The body is exposed as a stream rather than read into memory, so the caller reads
            // and closes it. Exceptions other than IOException propagate to the caller.
            if (response.status.value in 200..299) response.bodyAsChannel().toInputStream() else null
        } catch (e: IOException) {
            null
        }
    }
}
