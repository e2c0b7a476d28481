/*
 * Stand-in for the playback SDK's entry point (com.brivolix, not served by the registry): only what
 * the app calls. It fetches an entry's playback details from the SDK's API host:
 * GET <host>/entry/<entryId>, with the API key as "x-api-key", the viewer's token as a bearer
 * authorisation and the user agent that initialize gets. The setting (system property)
 * "brivolix.api.host" names that host, e.g. the club-API stand-in's
 * "http://127.0.0.1:<port>/playback.brivolix/v1" (AppHost.clubApi() sets it); without it the SDK has
 * no host and its calls report an InitializationError. loadPlayer shows PlaybackUIView, whose player is
 * the registered plug-in.
 */
package com.brivolix

import android.content.Context
import androidx.compose.runtime.Composable
import com.brivolix.api.player.PlaybackResponseModel
import com.brivolix.player.ui.PlaybackUIView
import com.google.android.gms.cast.framework.CastContext
import com.google.gson.Gson
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

object PlaybackSDKManager {
    const val API_HOST = "brivolix.api.host"

    private val client = OkHttpClient()
    private val gson = Gson()
    private var apiKey: String? = null
    private var baseURL: HttpUrl? = null
    private var userAgent: String? = null

    /** The app's Cast context, for casting; the stand-in player plays on the phone only. */
    private var castContext: CastContext? = null

    /** Keeps the API key, host and user agent; the completion gets the host in use, or the error. */
    fun initialize(
        apiKey: String,
        baseURL: String? = System.getProperty(API_HOST),
        userAgent: String? = null,
        completion: (String?, PlaybackAPIError?) -> Unit
    ) {
        val host = baseURL?.toHttpUrlOrNull()
        if (host == null) {
            completion(null, PlaybackAPIError.InitializationError)
            return
        }
        this.apiKey = apiKey
        this.baseURL = host
        this.userAgent = userAgent
        completion(host.toString(), null)
    }

    fun updateCastContext(context: Context) {
        castContext = CastContext.getSharedInstance(context)
    }

    suspend fun loadHLSStream(
        entryId: String,
        authorizationToken: String?,
        completion: (PlaybackResponseModel?, PlaybackAPIError?) -> Unit
    ) {
        val (model, error) = fetch(entryId, authorizationToken)
        completion(model, error)
    }

    /** Fetches every entry; the completion gets the models and the entries' errors, or one error when none loaded. */
    suspend fun loadAllHLSStream(
        entryIDs: Array<String>,
        authorizationToken: String?,
        completion: (Pair<Array<PlaybackResponseModel>?, Array<PlaybackAPIError>?>?, PlaybackAPIError?) -> Unit
    ) {
        val results = coroutineScope { entryIDs.map { async { fetch(it, authorizationToken) } }.awaitAll() }
        val models = results.mapNotNull { it.first }.toTypedArray()
        val errors = results.mapNotNull { it.second }.toTypedArray()
        if (models.isEmpty() && errors.isNotEmpty()) completion(null, errors[0])
        else completion(Pair(models, errors), null)
    }

    @Composable
    fun loadPlayer(entryId: String, authToken: String?, onError: ((PlaybackAPIError) -> Unit)?) {
        PlaybackUIView.PlaybackUIView(
            authorizationToken = authToken,
            entryId = entryId,
            analyticsViewerId = null,
            onError = onError
        )
    }

    private suspend fun fetch(entryId: String, authorizationToken: String?): Pair<PlaybackResponseModel?, PlaybackAPIError?> {
        val host = baseURL ?: return Pair(null, PlaybackAPIError.InitializationError)
        val request = Request.Builder()
            .url(host.newBuilder().addPathSegment("entry").addPathSegment(entryId).build())
            .header("x-api-key", apiKey.orEmpty())
        userAgent?.let { request.header("User-Agent", it) }
        authorizationToken?.let { request.header("Authorization", "Bearer $it") }
        return try {
            withContext(Dispatchers.IO) {
                client.newCall(request.build()).execute().use { response ->
                    val body = response.body?.string().orEmpty()
                    if (response.isSuccessful) Pair(gson.fromJson(body, PlaybackResponseModel::class.java), null)
                    else Pair(null, apiError(response.code, body))
                }
            }
        } catch (e: IOException) {
            Pair(null, PlaybackAPIError.NetworkError(e))
        }
    }

    /** The answer's "message" and "reason" when it sends them; otherwise the reason that its status means. */
    private fun apiError(statusCode: Int, body: String): PlaybackAPIError.ApiError {
        val json = runCatching { JSONObject(body) }.getOrNull()
        val reason = PlaybackErrorReason.entries.firstOrNull { it.name == json?.optString("reason") } ?: when (statusCode) {
            400 -> PlaybackErrorReason.badRequestError
            401 -> PlaybackErrorReason.notAuthenticated
            403 -> PlaybackErrorReason.noEntitlement
            404 -> PlaybackErrorReason.noEntityExist
            429 -> PlaybackErrorReason.tooManyRequests
            else -> PlaybackErrorReason.unknown
        }
        val message = json?.optString("message").takeUnless { it.isNullOrEmpty() } ?: "HTTP $statusCode"
        return PlaybackAPIError.ApiError(statusCode, message, reason)
    }
}
